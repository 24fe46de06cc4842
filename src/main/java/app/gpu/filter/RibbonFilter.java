package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.overlay.FilterRibbonOverlay;
import app.render.GlBlendState;

/** The ribbon effect of the Effects tab: the ribbon image drawn over the picture. */
public class RibbonFilter extends EffectFilter {
    public FilterRibbonOverlay overlay;

    public RibbonFilter(Context context) {
        super(context, NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        if (overlay == null) {
            overlay = new FilterRibbonOverlay(mContext, this);
        }
    }

    @Override
    public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        super.onDraw(textureId, vertexBuffer, textureBuffer);
        // The ribbon loads on first use; without its image nothing is drawn over the picture.
        overlay.visible = overlay.ribbon.getTexId() != -1;
        if (overlay.visible) {
            GlBlendState.saveState();
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            super.onDraw(overlay.ribbon.getTexId(), vertexBuffer, textureBuffer);
            GlBlendState.restoreState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (overlay != null) {
            overlay.ribbon.release();
        }
    }
}
