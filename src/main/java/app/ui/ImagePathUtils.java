package app.ui;

import android.content.Context;

import java.io.File;

/** Paths of the images the photo editor makes. */
public final class ImagePathUtils {

    /** A new PNG path for a doodle. */
    public static String createDoodlePath(Context context) {
        File folder = new File(context.getFilesDir(), ".doodle");
        folder.mkdirs();
        return new File(folder, "Doodle_" + System.nanoTime() + ".png").getPath();
    }
}
