package com.camerasideas.exception;

/** A draft could not be opened; code tells why. */
public class DraftOpenFailedExecption extends Exception {
    public final int code;

    public DraftOpenFailedExecption(String message, int code) {
        super(message);
        this.code = code;
    }
}
