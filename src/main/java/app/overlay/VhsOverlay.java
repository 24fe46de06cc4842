/*
 * VHS-style overlay. The constructor paints a fixed HUD onto a canvas the size of the project
 * output: the vhs_film_rect and vhs_film_triangle assets, TBC and PLAY labels, and a time line and
 * a date line taken from the editing time. It then hands the bitmap to the canvas overlay's
 * update. Positions and sizes are given for a reference layout and multiplied by scaleFor. release
 * frees the base filter, the timecode overlay and the canvas overlay, in that order.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.gpu.filter.EffectFilter;
import app.render.GeometryUtils;
import texture.AssetOverlay;
import texture.TimecodeOverlay;

public final class VhsOverlay extends GpuFilterBase {
    public final AssetOverlay canvasRenderer;
    public final TimecodeOverlay tapeOverlay;
    public final float[] matrix = new float[16];
    /**
     * Field initializers run after the superclass constructor, so outputSize must already be set
     * by then; e.g. a 1080x1920 output gives 1080 / 375 × 1.3 = 3.744.
     */
    public final float scale = (Math.min(outputSize.getWidth(), outputSize.getHeight()) / 375.0f) * 1.3f;

    @Override
    public final void release() {
        super.release();
        this.tapeOverlay.release();
        this.canvasRenderer.release();
    }

    public VhsOverlay(Context context, EffectFilter effectFilter) {
        super(context, effectFilter);
        this.tapeOverlay = new TimecodeOverlay(context, effectFilter);
        AssetOverlay assetOverlay = new AssetOverlay(this.context, effectFilter);
        this.canvasRenderer = assetOverlay;
        Canvas obtainCanvas = assetOverlay.obtainCanvas(assetOverlay.project.getOutputWidth(), assetOverlay.project.getOutputHeight());
        float scaleFor = assetOverlay.scaleFor(obtainCanvas.getWidth(), obtainCanvas.getHeight());
        RectF rectFromSize = GeometryUtils.rectFromSize(20.0f, 20.0f, 24.0f, 15.0f);
        RectF rectF = new RectF(rectFromSize.left * scaleFor, rectFromSize.top * scaleFor, rectFromSize.right * scaleFor, rectFromSize.bottom * scaleFor);
        // The triangle's left edge is measured from the right side: with a width of 1080 and a
        // scaleFor of 2, it starts at 1080 − 56 = 1024.
        RectF rectFromSize2 = GeometryUtils.rectFromSize((obtainCanvas.getWidth() - (28.0f * scaleFor)) - 0.0f, 23.0f * scaleFor, scaleFor * 8.0f, scaleFor * 14.0f);
        assetOverlay.drawAsset(obtainCanvas, "vhs_film_rect", rectF);
        assetOverlay.drawAsset(obtainCanvas, "vhs_film_triangle", rectFromSize2);
        assetOverlay.textPaint.setTextSize(20.0f * scaleFor);
        obtainCanvas.drawText("TBC", 20.0f * scaleFor, 60.0f * scaleFor, assetOverlay.textPaint);
        obtainCanvas.drawText("PLAY", (obtainCanvas.getWidth() - (88.0f * scaleFor)) - 0.0f, 40.0f * scaleFor, assetOverlay.textPaint);
        // The paint is shared, so this size change must come after TBC and PLAY are drawn; the two
        // date lines use 18 units.
        assetOverlay.textPaint.setTextSize(18.0f * scaleFor);
        obtainCanvas.drawText(new SimpleDateFormat("aa hh:mm", Locale.ENGLISH).format(new Date(assetOverlay.getEditingTimeMillis())), 20.0f * scaleFor, (obtainCanvas.getHeight() - (41.0f * scaleFor)) - 0.0f, assetOverlay.textPaint);
        obtainCanvas.drawText(new SimpleDateFormat("MMM dd EEE", Locale.ENGLISH).format(new Date(assetOverlay.getEditingTimeMillis())), 20.0f * scaleFor, (obtainCanvas.getHeight() - (scaleFor * 20.0f)) - 0.0f, assetOverlay.textPaint);
        assetOverlay.update(assetOverlay.bitmap, false);
    }
}
