package app.cutout;

import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import app.utils.CanvasBitmap;

/** A mask drawn as a path over the photo's bounds; it is rendered into its canvas when the cutout is made. */
public class MaskDrawer {
    public final Path path = new Path();
    public Rect bounds;
    public CanvasBitmap canvas;
    public int color = Color.WHITE;
    public final Options options = new Options();

    /** Moves the bounds' center onto center. */
    public void applyTransform(Matrix matrix, PointF center) {
        matrix.postTranslate(center.x - bounds.exactCenterX(), center.y - bounds.exactCenterY());
    }

    /** Shrinks by factor around center. */
    public void applyScale(Matrix matrix, PointF center, float factor) {
        matrix.postScale(1.0f / factor, 1.0f / factor, center.x, center.y);
    }

    /** How the path makes the mask: inverse keeps what lies outside it. */
    public static class Options {
        public boolean inverse;
    }
}
