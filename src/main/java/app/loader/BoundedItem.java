package app.loader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** An item with a content size, placed on a layout of width x height. */
public class BoundedItem extends BaseItem {
    public int width;
    public int height;
    public int contentWidth;
    public int contentHeight;
    /** The item's picture, drawn in its box; null while it has none. */
    public transient Bitmap bitmap;

    public void setWidth(int width) {
        this.width = width;
    }

    /** The content's center on the layout. */
    public float[] getCenter() {
        return new float[]{left + contentWidth / 2.0f, top + contentHeight / 2.0f};
    }

    /** The box on the layout. */
    public RectF getBounds() {
        return new RectF(left, top, left + contentWidth, top + contentHeight);
    }

    /** Draws the item's picture in its box on the layout. */
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, getBounds(), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
    }
}
