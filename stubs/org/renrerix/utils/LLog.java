package org.renrerix.utils;

import android.util.Log;

/** Stand-in for the render engine's logger (the engine's native library is not here): writes to the system log. */
public final class LLog {

    public static void e(String format, Object... args) {
        Log.e("renrerix", String.format(format, args));
    }

    public static void e(Throwable error, String format, Object... args) {
        Log.e("renrerix", String.format(format, args), error);
    }
}
