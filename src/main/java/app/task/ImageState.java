package app.task;

import android.graphics.Bitmap;

/** The photo being edited: its bitmap and its load state (1 once loaded fresh). */
public class ImageState {
    public int state;
    public Bitmap bitmap;
}
