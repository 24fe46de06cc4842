package com.camerasideas.instashot.player;

/** A frame the player rendered, with the surface of its first clip. */
public class FrameInfo {
    public SurfaceHolder firstSurfaceHolder;

    public SurfaceHolder getFirstSurfaceHolder() {
        return firstSurfaceHolder;
    }
}
