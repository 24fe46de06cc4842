package util;

import android.os.Build;

/** Checks of what the running Android version offers. */
public final class SdkCompat {

    /** Whether the media store names its external volumes (Android 10 on). */
    public static boolean supportsVolumeNames() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
