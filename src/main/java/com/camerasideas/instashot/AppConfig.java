package com.camerasideas.instashot;

import android.content.Context;

/** The app's feature switches. */
public final class AppConfig {

    /** The tone chain's extended adjust pass is the one this app ships. */
    public static boolean useExtendedAdjust(Context context) {
        return true;
    }
}
