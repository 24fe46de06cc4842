/*
 * Draws the input picture, then paints a transparent bitmap with four corner marks, a dot, REC and
 * the frame's timecode, uploads it and draws that texture over the picture. onOutputSizeChanged
 * builds the three overlays and releases any earlier ones, so it must run before the first onDraw.
 * onDestroy releases them too.
 */
package app.gpu.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.render.GeometryUtils;
import app.render.GlBlendState;
import texture.ColorOverlay;
import texture.RecFilmOverlay;
import texture.SmallTimecodeOverlay;

/**
 * The camcorder REC look of the Effects tab: the four corner marks, a red recording dot with
 * "REC" and the small timecode of the frame, drawn over the picture.
 */
public class RetroRECFilter extends EffectFilter {
    public RecFilmOverlay overlay;
    public SmallTimecodeOverlay timecode;
    public ColorOverlay dot;

    public RetroRECFilter(Context context) {
        super(context, NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        releaseOverlays();
        overlay = new RecFilmOverlay(mContext, this);
        timecode = new SmallTimecodeOverlay(mContext, this);
        dot = new ColorOverlay(mContext, this);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, vertexBuffer, textureBuffer);
        Canvas canvas = overlay.obtainCanvas(mOutputWidth, mOutputHeight);
        // Clearing to transparent each frame drops the previous timecode, and uncovered pixels let
        // the picture show through.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        float scale = overlay.scaleFor(w, h);
        float side = 30f * scale;
        // At scale 1 on a 1080x1920 frame, the marks are 30 square and 20 in from the edges, at
        // (20,20), (1030,20), (1030,1870) and (20,1870).
        float margin = 20f * scale;
        // Left top, right top, right bottom, left bottom, in the order of the corner names.
        float[][] corners = {{margin, margin}, {w - margin - side, margin},
                {w - margin - side, h - margin - side}, {margin, h - margin - side}};
        for (int i = 0; i < corners.length; i++) {
            Bitmap corner = overlay.loadImage(mContext, GeometryUtils.drawableUri(mContext, RecFilmOverlay.cornerAssetNames[i]));
            // A corner whose image fails to load is left out.
            if (corner != null) {
                canvas.drawBitmap(corner, null, GeometryUtils.rectFromSize(corners[i][0], corners[i][1], side, side), overlay.paint);
            }
        }
        // The dot sits at the inner corner of the top-left mark, at (50,50) when the scale is 1,
        // and REC's baseline lines up with the dot's bottom.
        RectF dotRect = GeometryUtils.rectFromSize(margin + side, margin + side, 12f * scale, 12f * scale);
        canvas.drawOval(dotRect, dot.paint);
        overlay.textPaint.setTextSize(16f * scale);
        canvas.drawText("REC", dotRect.right + 8f * scale, dotRect.bottom, overlay.textPaint);
        // The timecode ends where the bottom-right mark begins and rests its baseline on that
        // mark's top edge.
        canvas.drawText(timecode.timecode(getFrameTime()), w - margin - side - timecode.timecodeSize.getWidth(),
                h - margin - side, timecode.textPaint);
        overlay.update(overlay.bitmap, false);
        GlBlendState.saveState();
        // ONE, ONE_MINUS_SRC_ALPHA suits the premultiplied colours of an Android bitmap.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        super.onDraw(overlay.getTexId(), vertexBuffer, textureBuffer);
        GlBlendState.restoreState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseOverlays();
    }

    private void releaseOverlays() {
        // A null overlay, as before the first size change, is skipped.
        for (texture.TextureInfo texture : new texture.TextureInfo[]{overlay, timecode, dot}) {
            if (texture != null) {
                texture.release();
            }
        }
    }
}
