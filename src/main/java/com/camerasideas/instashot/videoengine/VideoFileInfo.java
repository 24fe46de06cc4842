package com.camerasideas.instashot.videoengine;

/** What the engine knows of a media file; here its path. */
public class VideoFileInfo {
    public final String filePath;

    public VideoFileInfo(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
