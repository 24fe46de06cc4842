package com.calrenor.android.marvin.talkback.mobileads.logging;

import app.util.Logger2;

/** Stand-in for the ad module's logger (the ad service is not here): writes to the app's log. */
public final class MoPubLog {

    public enum AdLogEvent {
        CUSTOM, CUSTOM_WITH_THROWABLE, LOAD_ATTEMPTED, LOAD_SUCCESS, LOAD_FAILED, SHOW_ATTEMPTED, SHOW_SUCCESS, CLICKED
    }

    public static void log(AdLogEvent event, String message) {
        Logger2.log(3, "Ads", event + ": " + message);
    }

    public static void log(AdLogEvent event, String message, Throwable error) {
        Logger2.error("Ads", event + ": " + message, error);
    }
}
