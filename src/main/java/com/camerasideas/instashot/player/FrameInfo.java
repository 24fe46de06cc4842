package com.camerasideas.instashot.player;

/** A frame the player rendered, with the surface of its first clip. */
public class FrameInfo {
    public SurfaceHolder firstSurfaceHolder;

    /** The frame's time on the timeline, in microseconds. */
    public long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public SurfaceHolder getFirstSurfaceHolder() {
        return firstSurfaceHolder;
    }
}
