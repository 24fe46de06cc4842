package app.prefs;

import android.content.Context;

import prefs.SharedPrefs;

/** The app's own preferences, in the key-value store. */
public final class AppPreferences {

    /** The preferences object; it is both SharedPreferences and their editor. */
    public static Object get(Context context) {
        return SharedPrefs.getPrefs(context, context.getPackageName(), 1);
    }
}
