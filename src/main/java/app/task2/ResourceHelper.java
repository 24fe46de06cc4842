package app.task2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's preferences: static reads and writes over the default SharedPreferences. */
public final class ResourceHelper {

    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Marks that the user rated the app, so the rating card is not offered again. */
    public static void setRated(Context context) {
        getPreferences(context).edit().putBoolean("isRated", true).apply();
    }
}
