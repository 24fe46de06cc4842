/*
 * Records unlocked keys as boolean settings named with an Unlocked_ prefix, through one instance
 * created on first use.
 */
package app.store;

import android.content.Context;

import app.task2.ResourceHelper;

/** The items the user unlocked, such as by watching a rewarded ad. */
public final class UnlockStore {
    private static final String PREFIX = "Unlocked_";
    private static UnlockStore sInstance;
    private final Context context;

    private UnlockStore(Context context) {
        // Holds the application context rather than the caller's, so the singleton does not keep
        // an activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized UnlockStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UnlockStore(context);
        }
        return sInstance;
    }

    /**
     * A key that was never set reads as false, so every item starts locked.
     */
    public boolean isUnlocked(String key) {
        return ResourceHelper.getBoolean(context, PREFIX + key, false);
    }

    public void setUnlocked(String key) {
        ResourceHelper.putBoolean(context, PREFIX + key, true);
    }
}
