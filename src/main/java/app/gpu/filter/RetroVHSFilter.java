/*
 * Draws the input picture, then the VHS overlay's canvas texture and its tape layer over it, using
 * a premultiplied-alpha blend whose earlier state is restored afterwards. onOutputSizeChanged
 * replaces the overlay, so it must run before the first onDraw; onDestroy releases it.
 */
package app.gpu.filter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.overlay.VhsOverlay;
import app.render.GlBlendState;

/**
 * The VHS look of the Effects tab: the VHS overlay (TBC, PLAY, its marks and the editing date)
 * and the tape timecode of the frame drawn over the picture.
 */
public class RetroVHSFilter extends EffectFilter {
    public VhsOverlay overlay;

    public RetroVHSFilter(Context context) {
        super(context, NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (overlay != null) {
            overlay.release();
        }
        overlay = new VhsOverlay(mContext, this);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, vertexBuffer, textureBuffer);
        Canvas canvas = overlay.tapeOverlay.obtainCanvas(mOutputWidth, mOutputHeight);
        // Each frame the tape layer is redrawn with only the current timecode. It is right-aligned
        // 20 in from the right edge, with its baseline 60 down, both scaled by the overlay's
        // scale. At scale 1 on a 1080-wide frame, a 200-wide timecode starts at x 860.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawText(overlay.tapeOverlay.timecode(getFrameTime()),
                canvas.getWidth() - 20f * overlay.scale - overlay.tapeOverlay.timecodeSize.getWidth(),
                60f * overlay.scale, overlay.tapeOverlay.textPaint);
        overlay.tapeOverlay.update(overlay.tapeOverlay.bitmap, false);
        GlBlendState.saveState();
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        super.onDraw(overlay.canvasRenderer.getTexId(), vertexBuffer, textureBuffer);
        super.onDraw(overlay.tapeOverlay.getTexId(), vertexBuffer, textureBuffer);
        GlBlendState.restoreState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (overlay != null) {
            overlay.release();
        }
    }
}
