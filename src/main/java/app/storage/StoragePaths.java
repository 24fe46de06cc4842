package app.storage;

import android.content.Context;

/** Where the app keeps its cached files. */
public final class StoragePaths {

    public static String getCacheDirectory(Context context) {
        return context.getCacheDir().getPath();
    }
}
