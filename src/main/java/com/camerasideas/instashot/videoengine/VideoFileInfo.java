package com.camerasideas.instashot.videoengine;

/** What the engine knows of a media file: its path and, once probed, its size and duration. */
public class VideoFileInfo {
    public String filePath;
    public boolean valid;
    public int width;
    public int height;
    /** In seconds. */
    public double duration;
    /** Where the video stream starts in the file, in seconds. */
    public double startSeconds;

    public VideoFileInfo() {
    }

    public VideoFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isValid() {
        return valid;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getStartSeconds() {
        return startSeconds;
    }

    public double getDurationSeconds() {
        return duration;
    }

    public double getDuration() {
        return duration;
    }
}
