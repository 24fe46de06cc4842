// Stand-in: part of the telemetry transport library (not served here); only the members the app calls.
package app.logging;

import android.util.Log;

public final class Logging {

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
