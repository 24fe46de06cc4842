package com.camerasideas.instashot.common;

import app.media.MediaClip;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

/** What a clip is made from: its file; build makes the clip. */
public class ClipInfo {
    public String filePath;
    public long duration;

    public MediaClip build() {
        MediaClip clip = new MediaClip();
        clip.path = filePath;
        clip.videoFileInfo = new VideoFileInfo(filePath);
        clip.endTime = duration;
        return clip;
    }
}
