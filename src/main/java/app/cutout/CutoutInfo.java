package app.cutout;

import android.graphics.Bitmap;

/** What a cutout is made of: the source photo and its mask, given as a bitmap or, in mode 4, as a drawn path. */
public class CutoutInfo {
    public static final int MODE_PATH = 4;

    public int mode;
    public MaskDrawer maskDrawer;
    public Bitmap maskBitmap;
    public Bitmap sourceBitmap;
}
