package app.card;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Stand-in for a card view's background: a filled rounded rectangle inset by its shadow padding. */
public class RoundedBackground extends Drawable {
    public float radius;
    public float maxElevation;
    public boolean compatPadding;
    public boolean preventOverlap;
    /**
     * No colour is set on this paint, so it fills with Paint's default black; the card view's
     * background paints its set background colour and tint.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /** Fits the rectangle to bounds (the drawable's own when null), less the shadow padding. */
    public void updateBounds(Rect bounds) {
        Rect b = bounds != null ? bounds : getBounds();
        rect.set(b);
        if (compatPadding) {
            rect.inset(ShadowMath.horizontalPadding(maxElevation, radius, preventOverlap),
                    ShadowMath.verticalPadding(maxElevation, radius, preventOverlap));
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
