package util;

import android.content.Context;

import java.io.File;

/** Where the app keeps its files. */
public final class StorageUtils {

    /** The app's storage root: its external files folder, or its internal one when there is none. */
    public static String getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
