package com.camerasideas.instashot.common;

/** A clip of the project as the clip screens edit it: the media file it plays. */
public class MediaClipInfo {
    public String filePath;
}
