package com.camerasideas.instashot;

/** A media file's info could not be had; code is the engine's answer. */
public class VideoInfoException extends Exception {
    public final int code;

    public VideoInfoException(int code, String message) {
        super(message);
        this.code = code;
    }
}
