package com.camerasideas.instashot.player;

/** The voice-change effect the player applies to a clip's sound; type 0 is none. */
public class VoiceChangeInfo {
    public int type;
    /** The effect's sound file, once fetched. */
    public String path;

    public void reset() {
        type = 0;
        path = null;
    }
}
