package com.camerasideas.instashot.player;

/** What the player is told about one video clip: where it starts in its source, its voice change and the clip itself. */
public class VideoClipProperty {
    public long startTime;
    public long endTime;
    public VoiceChangeInfo voiceChangeInfo;
    public Object mData;
}
