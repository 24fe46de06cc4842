package com.google.android.exoplayer2.drm;

/** Stand-in for the video player's DRM session listener (the player and DRM are not here). */
public interface DrmSessionEventListener {

    /** Its event dispatcher: with no DRM session, no listener is told anything. */
    class EventDispatcher {

        public static void a(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }
    }
}
