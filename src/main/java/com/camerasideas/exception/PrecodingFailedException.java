package com.camerasideas.exception;

/** The video could not be read before transcoding. */
public class PrecodingFailedException extends Exception {

    public PrecodingFailedException(String message) {
        super(message);
    }
}
