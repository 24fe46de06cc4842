package app.task2;

import android.graphics.Rect;

/** Where the photo canvas is drawn in the editor's preview. */
public final class CanvasBounds {
    public static final Rect rect = new Rect();
}
