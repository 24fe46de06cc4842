package app.util;

import android.util.Log;

/**
 * The app's priority logger: writes to the system log and hands each line on to the tag
 * logger's sinks (info below WARN, warn from WARN up).
 */
public final class Logger2 {

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
        if (priority >= Log.WARN) {
            app.log.Logger2.broadcaster.warn(tag + ": " + message);
        } else {
            app.log.Logger2.broadcaster.info(tag + ": " + message);
        }
    }

    public static void error(String tag, String message, Throwable error) {
        log(Log.ERROR, tag, message + "\n" + Log.getStackTraceString(error));
    }
}
