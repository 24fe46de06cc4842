/*
 * Builds a texture of a black border with a rounded rectangular opening, sized to a given output.
 * The blur flash filter uses it as its frame.
 */
package transition;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.SizeF;

import app.render.BitmapSurface;

import texture.TextureInfo;

public final class RoundedFrameOverlay extends TextureInfo {
    /**
     * Both inset sets are identical, 1/27 of the shorter side on every edge, so the landscape
     * branch gives the same result.
     */
    public static final RectF defaultInset =
            new RectF(0.037037037f, 0.037037037f, 0.037037037f, 0.037037037f);
    public static final RectF landscapeInset =
            new RectF(0.037037037f, 0.037037037f, 0.037037037f, 0.037037037f);

    public final RoundedFrameOverlay drawFrame(int width, int height) {
        BitmapSurface surface = new BitmapSurface(width, height);
        int w = surface.getWidth();
        int h = surface.getHeight();

        float aspectRatio = (float) w / (float) h;
        RectF insetRatio = defaultInset;

        if (aspectRatio > 1.0f) {
            insetRatio = landscapeInset;
        }
        SizeF size = new SizeF((float) w, (float) h);
        float minSide = Math.min(size.getWidth(), size.getHeight());
        // For 1080x1920 this gives a 40-pixel border and a 104-pixel corner radius.
        float cornerRadius = minSide * 0.096296296f;
        RectF rect = new RectF(
                insetRatio.left * minSide,
                insetRatio.top * minSide,
                size.getWidth() - insetRatio.right * minSide,
                size.getHeight() - insetRatio.bottom * minSide
        );
        Path path = new Path();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        path.close();
        // Blacken everything outside the rounded frame
        Canvas canvas = surface.canvas;
        canvas.save();
        // clipOutPath is used from API 26. Older versions use clipPath with DIFFERENCE to the same
        // effect.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(path);
        } else {
            @SuppressWarnings("deprecation") Region.Op op = Region.Op.DIFFERENCE;
            canvas.clipPath(path, op);
        }
        canvas.drawColor(Color.BLACK);
        canvas.restore();
        // Uploads the bitmap into this texture, then frees the drawing surface.
        this.update(surface.bitmap, false);
        surface.recycle();
        return this;
    }
}
