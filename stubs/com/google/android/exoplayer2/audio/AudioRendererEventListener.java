package com.google.android.exoplayer2.audio;

/** Stand-in for the video player's audio renderer listener (the player is not here). */
public interface AudioRendererEventListener {

    /** Its event dispatcher: with no player, no audio error is reported. */
    class EventDispatcher {

        public static void c(EventDispatcher dispatcher, Exception error) {
        }
    }
}
