/*
 * Base for overlay renderers. It builds an anti-aliased text paint with a dark drop shadow and a
 * shape paint, then lets each subclass style them in setupPaint. It keeps one reusable bitmap and
 * canvas to draw into. It inherits the texture id and size from TextureInfo, and release frees
 * both that texture and the bitmap. Helpers scale sizes to the output, measure text, load images
 * through the shared cache and format timecodes.
 */
package texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextPaint;
import android.util.SizeF;

import app.gpu.filter.EffectFilter;

public class OverlayRenderer extends TextureInfo {
    public Context context;
    public EffectFilter project;
    public TextPaint textPaint;
    public Paint paint;
    public Bitmap bitmap;
    public Canvas canvas;

    public OverlayRenderer(Context context, EffectFilter project) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Shadow of radius 1 at offset (1,1), black at alpha 204 (0.8 × 255).
        textPaint.setShadowLayer(1, 1, 1, Color.argb((int) (0.8 * 255), 0, 0, 0));
        // setupPaint runs before the context and project fields are assigned, so overrides must
        // use the context argument; the base version throws, so every subclass must override it.
        setupPaint(context);
        this.context = context;
        this.project = project;
    }

    public void setupPaint(Context context) {
        throw null;
    }

    @Override
    public final void release() {
        super.release();
        if (bitmap != null) {
            // The canvas is detached before recycling so it never points at a recycled bitmap.
            if (canvas != null) {
                canvas.setBitmap(null);
            }
            bitmap.recycle();
            bitmap = null;
        }
    }

    public final Canvas obtainCanvas(int bitmapW, int bitmapH) {
        boolean bind = false;

        // A bitmap of the requested size is reused; any other size is recycled and replaced.
        if (bitmap == null || bitmap.getWidth() != bitmapW || bitmap.getHeight() != bitmapH) {
            if (bitmap != null) {
                if (canvas != null) {
                    canvas.setBitmap(null);
                }
                bitmap.recycle();
                bitmap = null;
            }
            // Halve the size until the bitmap fits in memory
            while (true) {
                if (bitmap != null) {
                    break;
                }
                try {
                    bitmap = Bitmap.createBitmap(bitmapW, bitmapH, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    // A failed 1080x1920 request retries at 540x960, then 270x480, so callers must
                    // read the canvas size, which may be smaller than asked.
                    bitmapW /= 2;
                    bitmapH /= 2;
                }
            }
            bind = true;
        }
        // The canvas is created once; later it is pointed at a new bitmap only when one was just
        // made.
        if (canvas == null) {
            canvas = new Canvas(bitmap);
        } else if (bind) {
            canvas.setBitmap(bitmap);
        }
        return canvas;
    }

    public final float scaleFor(int w, int h) {
        // Scales relative to a 375-unit short side, enlarged by 1.3: a 1080x1920 output gives 1080
        // / 375 × 1.3 ≈ 3.74.
        return Math.min(w, h) / 375f * 1.3f;
    }

    public final SizeF measureText(String s) {
        // The width is truncated to an int; the height spans ascent to descent, the full line
        // height at the current text size and font.
        int w = (int) textPaint.measureText(s);
        float h = textPaint.descent() - textPaint.ascent();
        return new SizeF(w, h);
    }

    public final Bitmap loadImage(Context context, Uri imageUri) {
        // Each call makes a new ImageLoader, which reuses the static shared cache rather than
        // building a new one; decoding uses the context argument.
        return new ImageLoader(this.context).loadBitmap(context, imageUri);
    }

    /**
     * The time in seconds as the overlays write it: hours, minutes, seconds and, for video, the
     * frame at 30 frames a second. 378.5 seconds gives 00:06:18:15 (00:06:18 for a photo).
     */
    public final String timecode(float seconds) {
        int total = (int) seconds;
        String text = String.format(java.util.Locale.ENGLISH, "%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
        // The frame is the fractional part times 30, truncated: 0.99 s gives frame 29, so it stays
        // within 00 to 29.
        return project.isPhoto() ? text : text + String.format(java.util.Locale.ENGLISH, ":%02d", (int) ((seconds - total) * 30));
    }
}
