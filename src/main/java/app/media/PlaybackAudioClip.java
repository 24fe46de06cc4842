package app.media;

import com.camerasideas.instashot.common.AudioClipInfo;

/** A copy of an audio clip as the player gets it, so its voice change can differ from the clip's. */
public class PlaybackAudioClip extends AudioClipInfo {
    public final AudioClipInfo source;

    public PlaybackAudioClip(AudioClipInfo source) {
        this.source = source;
        voiceChange.type = source.voiceChange.type;
    }
}
