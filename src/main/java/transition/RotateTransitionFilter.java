/*
 * Rotating transition. The current input is combined with a generated FilmRollOverlay through one
 * SwitchTextureFilter. That result is then drawn several times with rotated, scaled matrices, and
 * each copy is folded into a running buffer by a second SwitchTextureFilter. An AlphaFilter whose
 * alpha follows progress writes the final buffer to the target. Intermediate buffers come from
 * DrawHelper and are handed back with releaseToOwner once consumed. The overlay is cached between
 * frames and rebuilt when isTextureAspectMismatch reports a mismatch.
 */
package transition;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.io.File;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import app.gpu.filter.AlphaFilter;
import app.gpu.filter.DrawHelper;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import app.render.GeometryUtils;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

import util.AppDelegate;
import util.StorageUtils;
import util.FileUtils;

import core.AppHost;

import texture.TextureInfo;

/**
 * 旋转过渡：按多个角度绘制当前画面并依次叠加，再经透明度滤镜输出。
 */
public final class RotateTransitionFilter extends BaseTransitionFilter {
    public final GPUImageFilter blurFilter;
    public final SwitchTextureFilter frameFilterA;
    public final SwitchTextureFilter frameFilterB;
    public final AlphaFilter alphaFilter;
    public final DrawHelper renderer;
    /**
     * Cached overlay texture. It is released on destroy and whenever its aspect no longer fits.
     */
    public FilmRollOverlay tempFrame;

    public RotateTransitionFilter(Context context) {
        super(context);
        AppHost.Delegate delegate = AppHost.getInstance().delegate;
        if (delegate != null) {
            // Makes sure a ".screenCapture" directory exists under the configured root. This is
            // skipped when there is no delegate.
            FileUtils.mkdirs(StorageUtils.getRootDir(((AppDelegate) delegate).context)
                    + File.separator + ".screenCapture");
        }
        this.renderer = new DrawHelper(context);
        this.blurFilter = new GPUImageFilter(context);
        this.frameFilterA = new SwitchTextureFilter(context);
        this.frameFilterB = new SwitchTextureFilter(context);
        this.alphaFilter = new AlphaFilter(context);
        this.blurFilter.init();
        this.frameFilterA.init();
        this.frameFilterB.init();
        this.alphaFilter.init();
        // frameFilterA swaps its two texture roles and is flipped vertically; frameFilterB is left
        // unflipped.
        this.frameFilterA.setSwitchTextures(true);
        Rotation rotation = Rotation.NORMAL;
        this.frameFilterA.setRotation(rotation, false, true);
        this.frameFilterB.setRotation(rotation, false, false);
    }

    @Override
    public final String getFragmentShader() {
       return GPUImageNativeLibrary.a(context,115);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(renderer);
        blurFilter.destroy();
        frameFilterA.destroy();
        frameFilterB.destroy();
        alphaFilter.destroy();
        TextureInfo frame = this.tempFrame;
        if (frame != null) {
            frame.release();
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        blurFilter.onOutputSizeChanged(width, height);
        frameFilterA.onOutputSizeChanged(width, height);
        frameFilterB.onOutputSizeChanged(width, height);
        alphaFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public final void draw(int targetFrameBufferId) {
        if (!initialized) return;
        // The input switches from the first texture to the second at progress 0.3.
        int baseTexture = progress < 0.3F ? texture1Id : texture2Id;
        GPUImageTwoInputFilter target = frameFilterA;
        if (isTextureAspectMismatch(tempFrame)) {
            tempFrame.release();
            this.tempFrame = null;
        }

        if (tempFrame == null) {
            FilmRollOverlay overlay = new FilmRollOverlay(context);
            // The overlay is drawn at the current output size, which is why a size change can make
            // it stale.
            overlay.drawFrame(width, height);
            tempFrame = overlay;
        }
        // The overlay becomes frameFilterA's second input, and baseTexture is passed as the first
        // input in the draw below.
        target.setTexture(tempFrame.texId, false);
        TextureFrameBuffer source = renderer.drawToFrameBuffer(frameFilterA, baseTexture, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        if (!source.isReady()) return;
        // Picks the angle step from progress times 70. Progress 0.05 gives 3, so the angle is 0
        // and all copies overlap. Progress 0.5 gives 35, so the step is π/4 with 8 copies.
        // Progress 0.7 gives 49, so the step is π/3, and the check below picks 6 copies. In both
        // nonzero cases the copies span a full 2π.
        int endPhase = (int)(progress * 70.0F);
        float endValue = endPhase > 44 ? (1f/3f) : (endPhase > 5 ? 0.25f : 0f);
        float baseAngle = (float)Math.PI * endValue;
        // six copies for a 60° step, eight otherwise
        int layerCount = Math.abs(baseAngle - 1.0471976F) <= 0.05F ? 6 : 8;

        // Copy 0 is drawn unrotated and becomes the base of the blend.
        float[] mvp = buildMatrix(0.0F * baseAngle);
        blurFilter.setMvpMatrix(mvp);
        TextureFrameBuffer accum = renderer.drawToFrameBuffer(blurFilter, source.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // Each early return releases the buffers already taken, so no pooled buffer is held across
        // frames.
        if (!accum.isReady()) {
            source.releaseToOwner();
            return;
        }

       float[] mvpGray1 = buildMatrix(1.0F * baseAngle);
        blurFilter.setMvpMatrix(mvpGray1);
        TextureFrameBuffer gray1 = renderer.drawToFrameBuffer(blurFilter, source.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        if (!gray1.isReady()) {
            source.releaseToOwner();
            accum.releaseToOwner();
            return;
          }
        frameFilterB.setTexture(gray1.getTexture(), false);

        // Copy 1 is combined with the base copy into a fresh blend buffer; copy 1 is released once
        // it has been used.
        TextureFrameBuffer blend = renderer.transformFrameBuffer(frameFilterB, accum, Color.BLACK, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        gray1.releaseToOwner();
          // Copies 2 up to layerCount - 1 are drawn at multiples of baseAngle, and each is folded
          // into blend in turn.
          for (int i = 2; i < layerCount; i++) {
            float[] mvpGray = buildMatrix(i * baseAngle);
            blurFilter.setMvpMatrix(mvpGray);
            TextureFrameBuffer grayN = renderer.drawToFrameBuffer(blurFilter, source.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            frameFilterB.setTexture(grayN.getTexture(), false);
                blend = renderer.transformFrameBuffer(frameFilterB, blend, Color.BLACK, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
          grayN.releaseToOwner();
        }
        // The source is handed back only after the last rotated copy has been drawn from it.
        source.releaseToOwner();

        // overlay opacity
        float opacity;
        // Overlay opacity. It ramps from 0 to 0.06 between 0.5/7 (≈0.071) and 1.5/7 (≈0.214),
        // holds until 3.3/7 (≈0.471), falls back over 3.3/7 to 5/7 (≈0.714), and is 0 elsewhere.
        if (progress >= 0.5f/7f && progress <= 1.5f/7f) {
            opacity = 0.06f * GeometryUtils.smoothStep(0.5f/7f, 1.5f/7f, progress);} else if (progress >= 1.5f/7f && progress <= 3.3f/7f) {
            opacity = 0.06f;} else if (progress >= 3.3f/7f && progress <= 5.0f/7f) {
            opacity = 0.06f - GeometryUtils.smoothStep(3.3f/7f, 5.0f/7f, progress) * 0.06f;
        } else {
            opacity = 0f;
        }
        alphaFilter.setFloat(alphaFilter.alphaLocation, opacity);

        // The final draw goes straight into the target framebuffer; blend is released afterwards.
        renderer.renderToTarget(alphaFilter, blend.getTexture(), targetFrameBufferId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        blend.releaseToOwner();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);}

    /**
     * 按进度缩放，并在过渡中段绕 z 轴旋转的变换矩阵。
     */
    public final float[] buildMatrix(float rotation) {
        float[] matrix = new float[16];
        // Piecewise scale over sevenths of progress. It is 1 minus up to 0.2 before 0.5/7, then
        // 0.8 plus up to 1.0 until 2.2/7, then a flat 1.8 until 4.4/7. After that it is 1.8 minus
        // up to 1.0 until 5/7, a flat 0.8 until 6.4/7, and finally 0.8 plus up to 0.2.
        float factor = progress <= 0.5F / 7F
            ? 1F - 0.2F * GeometryUtils.smoothStep(0F, 0.5F / 7F, progress)
            : progress <= 2.2F / 7F
            ? 0.8F + 1.0F * GeometryUtils.smoothStep(0.5F / 7F, 1.2F / 7F, progress)
            : progress <= 4.4F / 7F
            ? 1.8F
            : progress <= 5.0F / 7F
            ? 1.8F - 1.0F * GeometryUtils.smoothStep(4.4F / 7F, 5.0F / 7F, progress)
            : progress <= 6.4F / 7F
            ? 0.8F
            : 0.8F + 0.2F * GeometryUtils.smoothStep(6.4F / 7F, 1F, progress);
        // The longer side is the divisor, so the later aspect scale keeps proportions; for
        // example, 1080×1920 gives 0.5625 × 1.0.
        float denom = Math.max((float)width, (float)height);
        float ratio = (float)width / (float)height;
        // Pivot distance grows as the frame gets narrower, e.g. a ratio of 0.5625 gives 1.9 +
        // 1.778 ≈ 3.678. As factor moves from 1 to 2, bias adds up to 0.16 more.
        float baseTrans = 1.9F + 1F / ratio;
        float bias = GeometryUtils.smoothStep(1F, 2F, factor);
        float offset = baseTrans + 0.08F * 2F * bias;
        Matrix.setIdentityM(matrix, 0);
        // Translating by -d, rotating, then translating by +d makes vertices turn about the point
        // (-offset*factor, 0) rather than about the centre.
        Matrix.translateM(matrix, 0, -offset * factor, 0, 0);
        // Rotation happens only between 0.5/7 and 5/7. Over that span t drives one full negative
        // turn, offset per copy by the rotation argument. The value is converted to degrees and
        // wrapped with %, which keeps the sign.
        if (progress > 0.5F / 7F && progress <= 5.0F / 7F) {
            float t = GeometryUtils.smoothStep(0.5F / 7F, 5.0F / 7F, progress);
            float angle = t * -6.2831855F;
            Matrix.rotateM(matrix, 0, (float)Math.toDegrees((double)(angle + -(6.2831855F - rotation))) % 360.0F, 0, 0, 1);
        }
        Matrix.translateM(matrix, 0, offset * factor, 0, 0);
        // Because these scales come last in the matrix product, they act on vertices first, before
        // the pivot rotation.
        Matrix.scaleM(matrix, 0, (float)width / denom, (float)height / denom, 1.0F);
        Matrix.scaleM(matrix, 0, factor, factor, 1.0F);
        return matrix;
    }
}
