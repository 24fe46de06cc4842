/*
 * Draws the base transition with a small horizontal shake and a short masked stretch. draw builds
 * a translation matrix from progress. Between 0.52 and 0.56 it renders the base transition
 * off-screen, runs the progress mask at a fixed 0.6 with that matrix, and writes the result
 * through the mask filter into the target. At all other progress values it draws the base
 * transition with the shifted matrix.
 */
package transition;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import app.gpu.filter.DrawHelper;
import app.gpu.filter.MaskFilter;
import app.gpu.filter.ProgressMaskFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;
import app.render.FrameBufferCache;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

public final class SlideTransitionFilter extends BaseTransitionFilter {
    public final float[] mvpMatrix4;
    public final SwitchTextureFilter rotationFilter;
    public final ProgressMaskFilter progressFilter;
    public final MaskFilter maskFilter;
    public final DrawHelper pipeline;

    public SlideTransitionFilter(Context context) {
        super(context);
        this.mvpMatrix4 = new float[16];
        this.pipeline = new DrawHelper(context);
        this.rotationFilter = new SwitchTextureFilter(context);
        this.progressFilter = new ProgressMaskFilter(context, 1);
        this.maskFilter = new MaskFilter(context);
        rotationFilter.init();
        progressFilter.init();
        maskFilter.init();
        progressFilter.setRotation(Rotation.NORMAL, false, true);
        rotationFilter.setSwitchTextures(true);
        rotationFilter.setRotation(Rotation.NORMAL, false, true);
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(context, 22);
    }

    @Override
    public final void draw(int framebuffer) {
        if (!initialized) return;
        float p = progress;
        Matrix.setIdentityM(mvpMatrix4, 0);
        float tx;
        // Shift by progress: 0.54 gives 0.3, 0.58 gives 0.02 and 0.66 gives -0.02. The condition
        // on the third branch sends every other value, including exactly 0.52 and 0.6, to 0.
        if (p > 0.52F && p < 0.56F) {
            tx = 0.3F;
        } else if (p >= 0.56F && p < 0.6F) {
            tx = 0.02F;
        } else if (p > 0.6F && p <= 0.64F || !(p > 0.64F) || !(p <= 0.68F)) {
            tx = 0.0F;
        } else {
            tx = -0.02F;
        }
        Matrix.translateM(mvpMatrix4, 0, tx, 0F, 0F);
        // This window includes 0.56, but the shift table above gives 0.56 a shift of 0.02, so that
        // exact value takes the masked path with the smaller shift.
        if (p > 0.52F && p <= 0.56F) {
            TextureFrameBuffer sourceBuffer = FrameBufferCache.getInstance(context).obtain(width, height);
            if (!sourceBuffer.isReady()) return;
            super.draw(sourceBuffer.getFramebuffer());
            progressFilter.setFloat(progressFilter.progressLocation, 0.6F);
            progressFilter.setMvpMatrix(mvpMatrix4);
            progressFilter.setTexture(sourceBuffer.getTexture(), false);
            TextureFrameBuffer maskInput = pipeline.transformFrameBuffer(progressFilter, sourceBuffer, Color.BLACK,
                    QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            if (!maskInput.isReady()) return;
            pipeline.renderToTarget(maskFilter, maskInput.getTexture(), framebuffer, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            maskInput.releaseToOwner();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        } else {
            // Assigns the array itself, so from then on mvpMatrix and mvpMatrix4 are the same
            // array. Every later reset and translate of mvpMatrix4 also changes the matrix the
            // base draw uploads.
            mvpMatrix = mvpMatrix4;
            super.draw(framebuffer);
        }
    }

    @Override
    public final void onOutputSizeChanged(int w, int h) {
        super.onOutputSizeChanged(w, h);
        rotationFilter.onOutputSizeChanged(w, h);
        progressFilter.onOutputSizeChanged(w, h);
        maskFilter.onOutputSizeChanged(w, h);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(pipeline);
        rotationFilter.destroy();
        progressFilter.destroy();
        maskFilter.destroy();
    }
}
