// Stand-in for Tencent real-time speech recognition (com.tencent.aai): a server-side error.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }
}
