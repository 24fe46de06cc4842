/*
 * Paints a film-roll border into a bitmap and hands it to the inherited TextureInfo. drawFrame
 * blacks out everything outside a rounded rectangle inset from the edges, then draws four word
 * images in that border. The surface's aspect ratio picks either the landscape or the portrait
 * tables below, and every inset, radius, position and size is a fraction of the shorter side.
 * drawFrame must run before the texture holds anything, and it returns this so it can be chained
 * after construction.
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
import android.os.Build;
import android.util.SizeF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.render.BitmapSurface;
import app.render.GeometryUtils;
import texture.ImageLoader;
import texture.TextureInfo;

public final class FilmRollOverlay extends TextureInfo {
    /**
     * Insets from the left, top, right and bottom edges, as fractions of the shorter canvas side,
     * not a rectangle; the landscape set swaps the horizontal and vertical values.
     */
    public static final RectF portraitCorner = new RectF(0.022222223f,  0.04074074f, 0.022222223f, 0.04074074f);
    public static final RectF landscapeCorner = new RectF(0.04074074f, 0.022222223f,  0.04074074f, 0.022222223f);

    // anchor 2: x measured from the right edge, anchor 8: y measured from the bottom edge
    public static final List<WordSpec> portraitWords = Arrays.asList(
            new WordSpec("trans_film_rotation_vertical_word03", 4,   0.011111111f, 0.27592593f, 0.009259259f, 0.074074075f),
            new WordSpec("trans_film_rotation_vertical_word04", 8,   0.011111111f, 0.7277778f,  0.009259259f, 0.07962963f),
            new WordSpec("trans_film_rotation_vertical_word01", 4,   0.98888886f, 0.26666668f, 0.009259259f, 0.055555556f),
            new WordSpec("trans_film_rotation_vertical_word02", 8,   0.98888886f, 0.712963f,   0.009259259f, 0.096296296f)
    );
    /**
     * Landscape entries are the portrait ones with the axes swapped; anchors 1 and 4, like any
     * value other than 2 or 8, place the center from the top-left corner.
     */
    public static final List<WordSpec> landscapeWords = Arrays.asList(
            new WordSpec("trans_film_rotation_horizontal_word01", 1, 0.26666668f, 0.011111111f, 0.055555556f, 0.009259259f),
            new WordSpec("trans_film_rotation_horizontal_word02", 2, 0.71481484f, 0.011111111f, 0.096296296f, 0.009259259f),
            new WordSpec("trans_film_rotation_horizontal_word04", 2, 0.7259259f,  0.98888886f, 0.07962963f,  0.009259259f),
            new WordSpec("trans_film_rotation_horizontal_word03", 1, 0.27592593f, 0.98888886f, 0.074074075f, 0.009259259f)
    );
    public final Context context;

    public FilmRollOverlay(Context context) {
        this.context = context;
    }

    /**
     * Builds a new w by h surface on each call and reloads every word image. Worked for 1080 by
     * 1920: the aspect 0.5625 picks the portrait tables and the shorter side is 1080. The corner
     * radius is about 104 px, the side insets are 24 px and the top and bottom insets are 44 px,
     * giving a clip rectangle of (24, 44, 1056, 1876).
     */
    public final FilmRollOverlay drawFrame(int w, int h) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapSurface surface = new BitmapSurface(w, h);
        Canvas canvas = surface.canvas;

        int width = surface.getWidth();
        int bufferHeight = surface.getHeight();
        float surfaceAspect = (float) width / bufferHeight;
        RectF cornerRect = surfaceAspect > 1f ? landscapeCorner : portraitCorner;

        SizeF canvasSize = new SizeF(width, bufferHeight);
        float baseDim = Math.min(canvasSize.getWidth(), canvasSize.getHeight());
        float cornerRadius = 0.096296296f * baseDim;
        float absPadLeft = cornerRect.left * baseDim;
        float absPadTop = cornerRect.top * baseDim;
        float absPadRight = cornerRect.right * baseDim;
        float absPadBottom = cornerRect.bottom * baseDim;
        RectF clipRect = new RectF(absPadLeft, absPadTop,
                canvasSize.getWidth() - absPadRight, canvasSize.getHeight() - absPadBottom);
        Path clipPath = new Path();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();

        ArrayList<Sticker> stickers = new ArrayList<>();
        List<WordSpec> words = surfaceAspect > 1f ? landscapeWords : portraitWords;
        for (WordSpec word : words) {
            Sticker sticker = new Sticker();
            float unit = Math.min(canvasSize.getWidth(), canvasSize.getHeight());
            float fw = word.relWidth * unit;
            float fh = word.relHeight * unit;
            float cx = word.centerX * unit;
            float cy = word.centerY * unit;
            // Anchored words keep a fixed distance from the right or bottom edge, however long the
            // long side is. For 1080 by 1920, word02 (anchor 8) gets cx = 1068 and cy = 1920 -
            // 0.287 * 1080 ≈ 1610; with a 10 by 104 px size its bounds become (1063, 1558, 1073,
            // 1662).
            if (word.anchor == 2) {
                cx = canvasSize.getWidth() - (1f - word.centerX) * unit;
            } else if (word.anchor == 8) {
                cy = canvasSize.getHeight() - (1f - word.centerY) * unit;
            }
            // The int casts truncate toward zero, so each edge can shift by under a pixel from the
            // float box.
            int left = (int) (cx - fw / 2f);
            int top = (int) (cy - fh / 2f);
            int right = (int) (cx + fw / 2f);
            int bottom = (int) (cy + fh / 2f);
            sticker.bounds = new Rect(left, top, right, bottom);
            sticker.bitmap = new ImageLoader(context).loadBitmap(context, GeometryUtils.drawableUri(context, word.resourceName));
            stickers.add(sticker);
        }

        // The clip lives only inside this save/restore pair, so the black fill covers just the
        // area outside the rounded rectangle and the word images drawn afterwards are not clipped.
        canvas.save();
        // clipOutPath exists from API 26; older releases get the same outside-only clip through
        // clipPath with Region.Op.DIFFERENCE.
        if (Build.VERSION.SDK_INT >= 26) {
            canvas.clipOutPath(clipPath);
        } else {
            //noinspection deprecation
            canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(Color.BLACK);
        canvas.restore();

        // A word whose image did not load is skipped and the rest are still drawn.
        for (Sticker s : stickers) {
            Bitmap icon = s.bitmap;
            if (icon != null) {
                canvas.drawBitmap(icon, null, s.bounds, paint);
            }
        }

        // update receives surface.bitmap while the surface is still open; surface.recycle() is
        // called only afterwards.
        update(surface.bitmap, false);
        surface.recycle();
        return this;
    }

    /**
     * Pairs one word image with its pixel bounds on the surface; bitmap stays null when loading
     * produced none.
     */
    public static final class Sticker {
        public Rect bounds;
        public Bitmap bitmap;
    }

    /**
     * One word placement: the drawable name, an anchor code, and center and size as fractions of
     * the shorter canvas side.
     */
    public static final class WordSpec {
        public String resourceName;
        public int anchor;
        public float centerX;
        public float centerY;
        public float relWidth;
        public float relHeight;

        public WordSpec(String resourceName, int anchor, float centerX, float centerY, float relWidth, float relHeight) {
            this.resourceName = resourceName;
            this.anchor = anchor;
            this.centerX = centerX;
            this.centerY = centerY;
            this.relWidth = relWidth;
            this.relHeight = relHeight;
        }
    }
}
