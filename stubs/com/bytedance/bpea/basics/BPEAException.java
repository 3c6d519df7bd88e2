// Stand-in for the privacy-API guard (com.bytedance.bpea): the exception its checks throw.
package com.bytedance.bpea.basics;

public class BPEAException extends Exception {
    public BPEAException(String message) {
        super(message);
    }
}
