package app.loader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.camerasideas.graphicproc.entity.OutlineProperty;

/** Draws an outline around the opaque part of a picture. */
public class OutlineRenderer {

    /** Told the outlined picture. */
    public interface Callback {
        void onOutlineReady(Bitmap bitmap);
    }

    public final Bitmap source;

    public OutlineRenderer(Bitmap source) {
        this.source = source;
    }

    public static void applyOutline(OutlineRenderer renderer, OutlineProperty property, Callback callback) {
        callback.onOutlineReady(renderer.render(property));
    }

    /**
     * The picture on a canvas grown by the outline's width on each side, over its own shape in the
     * outline colour, stamped around a circle of that width. Strength 100 makes the width a tenth of
     * the shorter side.
     */
    public Bitmap render(OutlineProperty property) {
        int width = Math.round(Math.min(source.getWidth(), source.getHeight()) * property.strength / 1000f);
        Bitmap output = Bitmap.createBitmap(source.getWidth() + 2 * width, source.getHeight() + 2 * width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        outline.setColorFilter(new PorterDuffColorFilter(property.color, PorterDuff.Mode.SRC_IN));
        Bitmap shape = source.extractAlpha();
        for (int step = 0; width > 0 && step < 16; step++) {
            double angle = step * Math.PI / 8;
            canvas.drawBitmap(shape, width + (float) (width * Math.cos(angle)), width + (float) (width * Math.sin(angle)), outline);
        }
        canvas.drawBitmap(source, width, width, null);
        shape.recycle();
        return output;
    }
}
