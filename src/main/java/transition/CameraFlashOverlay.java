/*
 * Builds a camera flash texture for a given output size. The texture is black outside a rounded
 * rectangle inset from the edges. A lace strip lies in the black border below the opening, and a
 * camera flash drawable is centred on the opening. The inset ratios and the drawable are chosen
 * from the output's aspect ratio. The finished bitmap is uploaded into this texture, and the
 * drawing surface is then recycled.
 */
package transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SizeF;

import androidx.core.content.res.ResourcesCompat;

import com.camerasideas.instashot.R;

import app.render.BitmapSurface;
import app.render.GeometryUtils;

import texture.ImageLoader;
import texture.TextureInfo;

public final class CameraFlashOverlay extends TextureInfo {
    /**
     * Each inset ratio is multiplied by the shorter output side, not by the side it faces.
     */
    public static final RectF portraitInset = new RectF(0.148f, 0.235f, 0.148f, 0.25f);
    public static final RectF landscapeInset = new RectF(0.288f, 0.12f, 0.288f, 0.166f);
    public static final RectF defaultInset =
            new RectF(0.148f, 0.148f, 0.148f, 0.148f);

    /**
     * Used to load the flash drawable and the lace bitmap.
     */
    public Context context;

    public CameraFlashOverlay(Context context) {
        this.context = context;
    }

    /**
     * Returns this, so a caller can build the overlay and use it in one expression.
     */
    public final CameraFlashOverlay drawFlash(int w, int h) {
        Drawable drawable;
        RectF rectF2;
        // FILTER_BITMAP_FLAG smooths the scaled lace bitmap.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        BitmapSurface sf = new BitmapSurface(w, h);
        int w2 = sf.getWidth();
        int h2 = sf.getHeight();
        // Landscape, portrait and square outputs each get their own inset. For example, 1080x1920
        // is portrait, so the left inset is 0.148 * 1080 ≈ 160 pixels and the bottom inset is 0.25
        // * 1080 = 270 pixels.
        float aspectRatio = (float) w2 / (float) h2;
        RectF inset;
        if (aspectRatio > 1.0f) {
            inset = landscapeInset;
        } else if (aspectRatio < 1.0f) {
            inset = portraitInset;
        } else {
            inset = defaultInset;
        }
        SizeF size = new SizeF((float) w2, (float) h2);
        float minSide = Math.min(size.getWidth(), size.getHeight());
        // The corner radius is about 7.6 percent of the shorter side, roughly 82 pixels for a
        // 1080-wide portrait output.
        float radius = minSide * 0.075925924f;

        RectF scaledInset = new RectF(
                inset.left * minSide,
                inset.top * minSide,
                size.getWidth() - inset.right * minSide,
                size.getHeight() - inset.bottom * minSide
        );
        Path path = new Path();
        path.addRoundRect(scaledInset, radius, radius, Path.Direction.CW);
        path.close();
        // A square output uses the landscape drawable together with the square inset.
        if (aspectRatio < 1.0f) {
            drawable = ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.camera_flash_portrait, null);
        } else {
            drawable = ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.camera_flash_landscape, null);
        }
        Bitmap bitmap = new ImageLoader(this.context).loadBitmap(this.context,
                GeometryUtils.drawableUri(this.context, "transitions_film_camera_flash_bottom_lace"));
        if (drawable != null) {
            // Centre the drawable in the frame, swapping its sides for non-portrait output
            float boundsSide = Math.min(scaledInset.height(), scaledInset.width()) * 0.48f;
            // The drawable's long side is 1.5775402 times its short side. In the 1080x1920 example
            // the opening is about 760x1396, which gives a drawable roughly 365 wide by 576 tall.
            float boundsOther = boundsSide * 1.5775402f;
            if (!(aspectRatio < 1.0f)) {
                float temp = boundsSide;
                boundsSide = boundsOther;
                boundsOther = temp;
            }
            float halfWidth = boundsSide / 2.0f;
            float halfHeight = boundsOther / 2.0f;
            drawable.setBounds(new Rect(
                    (int) (((float) scaledInset.centerX()) - halfWidth),
                    (int) (((float) scaledInset.centerY()) - halfHeight),
                    (int) (((float) scaledInset.centerX()) + halfWidth),
                    (int) (((float) scaledInset.centerY()) + halfHeight)
            ));
        }
        if (bitmap != null) {
            // The lace bitmap sits just below the frame
            float marginX = size.getWidth() * 0.036458332f;
            float marginY = size.getHeight() * 0.032407407f;
            // The target is a square whose side is the opening width less both margins. It is then
            // fitted to the lace bitmap's aspect ratio.
            SizeF targetSize = new SizeF(
                    scaledInset.width() - marginX * 2.0f,
                    scaledInset.width() - marginX * 2.0f
            );
            SizeF fit = GeometryUtils.fitToAspect(targetSize, (float) bitmap.getWidth() / (float) bitmap.getHeight());
            float left = scaledInset.left + marginX;
            // The top edge starts below the opening's bottom edge, so the lace lies in the black
            // border.
            float top = scaledInset.bottom + marginY;
            rectF2 = new RectF(left, top, left + fit.getWidth(), top + fit.getHeight());
        } else {
            rectF2 = null;
        }
        Canvas canvas = sf.canvas;
        canvas.save();
        // clipOutPath is available from API 26. Older versions get the same exclusion from
        // clipPath with DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(path);
        } else {
            @SuppressWarnings("deprecation")
            Region.Op op = Region.Op.DIFFERENCE;
            canvas.clipPath(path, op);
        }
        canvas.drawColor(Color.BLACK);
        // Restoring removes the clip, so the lace and the drawable are not limited to the black
        // area.
        canvas.restore();
        if (bitmap != null && rectF2 != null) {
            canvas.drawBitmap(bitmap, null, rectF2, paint);
        }
        if (drawable != null) {
            drawable.draw(canvas);
        }
        // Uploads the finished bitmap into this texture before the surface is recycled.
        this.update(sf.bitmap, false);
        sf.recycle();
        return this;
    }
}
