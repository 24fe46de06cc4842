package com.camerasideas.exception;

/** The transition sounds' asset information could not be read. */
public class TransitionAudioAssetException extends Exception {
    public TransitionAudioAssetException(Throwable cause) {
        super(cause);
    }
}
