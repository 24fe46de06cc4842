package app.filter;

import android.content.Context;
import android.graphics.Bitmap;

import app.util.BitmapUtils;

/** Saves cutout results. */
public final class CutoutHelper {
    private static CutoutHelper instance;

    public static synchronized CutoutHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CutoutHelper();
        }
        return instance;
    }

    /** Writes the cutout as PNG; the path it was written to, or null when that failed. */
    public String saveBitmap(Bitmap bitmap, String path) {
        return BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, path) ? path : null;
    }

    /** Lets go of what the last cutout held; nothing is kept between cutouts. */
    public void release() {
    }
}
