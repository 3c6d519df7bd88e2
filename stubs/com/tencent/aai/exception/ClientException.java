// Stand-in for Tencent real-time speech recognition (com.tencent.aai): a client-side error.
package com.tencent.aai.exception;

public class ClientException extends Exception {
    public final int code;

    public ClientException(int code, String message) {
        super(message);
        this.code = code;
    }
}
