package com.camerasideas.instashot.common;

import com.camerasideas.instashot.player.VoiceChangeInfo;

import media.BaseClip;

/**
 * An audio clip on the timeline: the part cutStart..cutEnd of its file (of duration microseconds),
 * played at volume and gain.
 */
public class AudioClipInfo extends BaseClip {
    public VoiceChangeInfo voiceChange = new VoiceChangeInfo();
    public String name;
    public String format;
    public long duration;
    public long cutStart;
    public long cutEnd;
    public float volume = 1f;
    public float gain = 1f;

    public AudioClipInfo() {
    }

    /** A copy of source; an empty clip when source is null. */
    public AudioClipInfo(AudioClipInfo source) {
        if (source != null) {
            path = source.path;
            position = source.position;
            startTime = source.startTime;
            endTime = source.endTime;
            name = source.name;
            format = source.format;
            duration = source.duration;
            cutStart = source.cutStart;
            cutEnd = source.cutEnd;
            volume = source.volume;
            gain = source.gain;
            voiceChange.type = source.voiceChange.type;
            voiceChange.path = source.voiceChange.path;
        }
    }

    public void setCutStart(long cutStart) {
        this.cutStart = cutStart;
    }

    public void setCutEnd(long cutEnd) {
        this.cutEnd = cutEnd;
    }
}
