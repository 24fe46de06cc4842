package app.loader;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/** A picture laid over the photo, with its own filter and mask. */
public class PipItem extends ImageItem {
    /** The mask shape the picture shows through: 0 none, 1 a circle, 2 a square in its middle. */
    public int maskType;

    @Override
    public void draw(Canvas canvas) {
        RectF box = getBounds();
        float side = Math.min(box.width(), box.height());
        Path mask = new Path();
        if (maskType == 1) {
            mask.addOval(box, Path.Direction.CW);
        } else if (maskType == 2) {
            mask.addRect(box.centerX() - side / 2, box.centerY() - side / 2, box.centerX() + side / 2, box.centerY() + side / 2, Path.Direction.CW);
        }
        canvas.save();
        if (maskType != 0) {
            canvas.clipPath(mask);
        }
        super.draw(canvas);
        canvas.restore();
    }
}
