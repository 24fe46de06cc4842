package app.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import app.gpu.filter.FilterRenderer;

/**
 * The cutout pass: the source keeps its pixels where the renderer's mask is opaque. The mask pass
 * is composed with the platform's canvas, as no GL driver is here to run the renderer's shader.
 */
public final class CutoutFilter {

    /** Runs task to hand the mask to the renderer, then cuts the source out with it. */
    public static Bitmap apply(Context context, Bitmap source, FilterRenderer renderer, Runnable task) {
        task.run();
        Bitmap mask = renderer.bitmap;
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, null, new Rect(0, 0, source.getWidth(), source.getHeight()), paint);
        return result;
    }
}
