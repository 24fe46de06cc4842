package com.facebook.imageutils;

import android.content.Context;

import app.util.Logger2;

/**
 * Stand-in for the app's analytics and error-report service (hosted; not here): Y logs an event,
 * W a non-fatal error. It records nothing outside the app; both only reach the app's log.
 */
public final class c {

    public static void Y(Context context, String event, String value) {
        Logger2.log(4, "Analytics", event + "=" + value);
    }

    public static void W(Throwable error) {
        Logger2.error("Analytics", "non-fatal", error);
    }
}
