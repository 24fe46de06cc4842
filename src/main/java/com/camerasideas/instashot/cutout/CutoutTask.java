package com.camerasideas.instashot.cutout;

/** One AI cutout job: the clip file it cuts out. */
public class CutoutTask {
    public final String path;

    public CutoutTask(String path) {
        this.path = path;
    }

    /** Tasks of the same clip file are the same job. */
    public String getId() {
        return path;
    }
}
