package com.camerasideas.graphicproc.graphicsitems;

/** The edited photo could not be saved. */
public class ImageSaveException extends Exception {

    public ImageSaveException(String message, Throwable cause) {
        super(message, cause);
    }
}
