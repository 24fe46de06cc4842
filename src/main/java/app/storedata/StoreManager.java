package app.storedata;

import android.content.Context;

/** What the store knows across screens: the font picked last. */
public final class StoreManager {
    private static StoreManager instance;
    public String selectedFont;

    public static synchronized StoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new StoreManager();
        }
        return instance;
    }
}
