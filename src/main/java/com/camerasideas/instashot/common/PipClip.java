package com.camerasideas.instashot.common;

import app.media.ClipItem;
import app.media.MediaClip;

/** A picture-in-picture clip: a video clip shown as an item over the main clips. */
public class PipClip extends ClipItem {
    public final MediaClip mediaInfo;

    public PipClip(MediaClip mediaInfo) {
        this.mediaInfo = mediaInfo;
    }
}
