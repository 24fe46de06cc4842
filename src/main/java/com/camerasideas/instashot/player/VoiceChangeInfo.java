package com.camerasideas.instashot.player;

/** The voice-change effect the player applies to a clip's sound; type 0 is none. */
public class VoiceChangeInfo {
    public int type;

    public void reset() {
        type = 0;
    }
}
