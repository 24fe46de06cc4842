package com.camerasideas.instashot.common;

import app.media.ClipItem;
import app.media.MediaClip;

/**
 * A picture-in-picture clip: a video clip shown as an item over the main clips. Its border (a share
 * of its size: a thousandth per step of the border bar) and volume start as the clip's.
 */
public class PipClip extends ClipItem {
    public final MediaClip mediaInfo;

    public PipClip(MediaClip mediaInfo) {
        this.mediaInfo = mediaInfo;
        borderSize = mediaInfo.borderWidth / 1000f;
        properties.volume = mediaInfo.volume;
    }
}
