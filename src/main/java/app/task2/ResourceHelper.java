package app.task2;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.SharedPrefs;

/**
 * The app's preferences: static reads and writes over its default preferences file, kept in the
 * key-value store that saves every put at once.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /** The app's default preferences; their editor is the same object and saves each put. */
    public static SharedPreferences getPreferences(Context context) {
        return (SharedPreferences) SharedPrefs.getPrefs(context, context.getPackageName() + "_preferences", 0);
    }

    public static SharedPreferences.Editor edit(Context context) {
        return getPreferences(context).edit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).apply();
    }

    /** The colour a new outline starts with: the one picked last, white before any. */
    public static int getDefaultColor(Context context) {
        return getPreferences(context).getInt("DefaultColor", 0xFFFFFFFF);
    }

    /** The result code of the last failed save. */
    public static void setSaveResult(Context context, int result) {
        putInt(context, "SaveResult", result);
    }

    public static void putInt(Context context, String key, int value) {
        edit(context).putInt(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        edit(context).putString(key, value).apply();
    }

    /** The path of the draft opened last; null before any. */
    public static String getDraftPath(Context context) {
        return getPreferences(context).getString("DraftPath", null);
    }

    public static void setDraftPath(Context context, String path) {
        putString(context, "DraftPath", path);
    }

    /** Whether the open workspace is a new draft rather than a reopened one. */
    public static void setDraftFlag(Context context, boolean isNew) {
        putBoolean(context, "NewDraft", isNew);
    }

    /** Marks that the user rated the app, so the rating card is not offered again. */
    public static void setRated(Context context) {
        putBoolean(context, "isRated", true);
    }

    /** The gallery folder picked last. */
    public static void saveGroupName(Context context, String name) {
        putString(context, "GalleryGroupName", name);
    }

    /** The largest texture side the device's GL draws, kept once GL has told it; 0 before. */
    public static int getMaxTextureSize(Context context) {
        return getPreferences(context).getInt("MaxTextureSize", 0);
    }
}
