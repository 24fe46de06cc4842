/*
 * Pairs a new bitmap with a Canvas drawing into it, so drawColor, clear and drawPath all paint
 * straight into the public bitmap. release recycles that bitmap, so it comes after the last
 * drawing call.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;

/** A bitmap with the canvas that draws on it. */
public class CanvasBitmap {
    public final Bitmap bitmap;
    private final Canvas canvas;

    /**
     * withAlpha picks ARGB_8888; otherwise RGB_565 is used, which stores no transparency.
     */
    public CanvasBitmap(int width, int height, boolean withAlpha) {
        bitmap = Bitmap.createBitmap(width, height, withAlpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        canvas = new Canvas(bitmap);
    }

    public void drawColor(int color, PorterDuff.Mode mode) {
        canvas.drawColor(color, mode);
    }

    public void clear() {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    }

    public void drawPath(Path path, Paint paint) {
        canvas.drawPath(path, paint);
    }

    public void release() {
        bitmap.recycle();
    }
}
