package com.camerasideas.exception;

/** A voice recording could not be added to the project. */
public class ApplyRecordExecption extends Exception {
    public ApplyRecordExecption(String message) {
        super(message);
    }
}
