package com.camerasideas.exception;

/** A voice recording that ended without a clip to apply. */
public class CancelRecordExecption extends Exception {

    public CancelRecordExecption(String message) {
        super(message);
    }
}
