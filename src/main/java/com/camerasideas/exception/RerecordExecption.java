package com.camerasideas.exception;

/** A re-recording that left no clip behind. */
public class RerecordExecption extends Exception {

    public RerecordExecption(String message) {
        super(message);
    }
}
