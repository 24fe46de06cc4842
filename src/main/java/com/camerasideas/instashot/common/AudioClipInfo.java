package com.camerasideas.instashot.common;

import com.camerasideas.instashot.player.VoiceChangeInfo;

/** An audio clip on the timeline. */
public class AudioClipInfo {
    public VoiceChangeInfo voiceChange = new VoiceChangeInfo();
    /** The audio file, and where on the timeline the clip starts (microseconds). */
    public String path;
    public long startTime;
}
