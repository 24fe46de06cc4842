package com.calrenor.android.marvin.talkback.mobileads.utils;

import android.view.View;

/** Stand-in for the ad module's visibility helper (the ad service is not here). */
public final class Visibility {

    public static boolean isVisible(int visibility) {
        return visibility == View.VISIBLE;
    }
}
