package app.task2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's preferences: static reads and writes over the default SharedPreferences. */
public final class ResourceHelper {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    /** The profile path of the draft being edited. */
    public static String getDraftPath(Context context) {
        return getPreferences(context).getString("DraftPath", null);
    }

    public static void setDraftPath(Context context, String path) {
        putString(context, "DraftPath", path);
    }

    /** Whether the draft being edited is a new one. */
    public static void setDraftFlag(Context context, boolean isNew) {
        getPreferences(context).edit().putBoolean("IsNewDraft", isNew).apply();
    }
}
