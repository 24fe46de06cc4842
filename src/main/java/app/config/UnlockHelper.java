/*
 * Records an unlock as a true flag named "Unlocked_" plus the item key, written through
 * ResourceHelper from a single shared instance.
 */
package app.config;

import android.content.Context;

import app.task2.ResourceHelper;

/** Remembers the items the user has unlocked. */
public final class UnlockHelper {
    private static final UnlockHelper INSTANCE = new UnlockHelper();

    public static UnlockHelper getInstance() {
        return INSTANCE;
    }

    public void unlock(Context context, String key, Object requester) {
        ResourceHelper.putBoolean(context, "Unlocked_" + key, true);
    }
}
