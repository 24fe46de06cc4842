package com.calrenor.android.marvin.talkback.mobileads;

/** Stand-in for the ad module's analytics (the ad service is not here): its non-fatal errors go to the app's error reports. */
public final class Analytics {

    public static void logException(Throwable error) {
        com.facebook.imageutils.c.W(error);
    }
}
