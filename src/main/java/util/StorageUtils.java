package util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/** Where the app keeps its files, and path pieces for them. */
public final class StorageUtils {

    /** The app's storage root: its external files folder, or its internal one when there is none. */
    public static String getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static Uri toUri(String path) {
        return Uri.fromFile(new File(path));
    }

    /** The name's last path segment without its extension: "a/b/pack.zip" gives "pack". */
    public static String toFolderName(String name) {
        String last = getLastSegment("/", name);
        int dot = last.lastIndexOf('.');
        return dot > 0 ? last.substring(0, dot) : last;
    }

    /** What follows the last separator in name; the whole name when there is none. */
    public static String getLastSegment(String separator, String name) {
        int index = name.lastIndexOf(separator);
        return index < 0 ? name : name.substring(index + separator.length());
    }
}
