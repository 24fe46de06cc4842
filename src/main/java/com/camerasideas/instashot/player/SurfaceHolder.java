package com.camerasideas.instashot.player;

/** One decoded surface of a frame: the clip property it came from (tag) and its time in that clip. */
public class SurfaceHolder {
    public Object tag;
    public long timestamp;
    /** The texture the surface was decoded into. */
    public int textureId;

    public long getTimestamp() {
        return timestamp;
    }
}
