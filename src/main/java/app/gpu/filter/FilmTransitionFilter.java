/*
 * Draws a film-style transition as a chain of passes on each frame. Progress, taken from the frame
 * time across the start–end interval, drives a mask pass, a fade-and-zoom pass and a blur in the
 * first half. Two alpha-blended overlay passes draw black-centred and red-centred bitmap textures.
 * A texture-switching pass then combines the processed frame with one overlay into the output
 * framebuffer. The six helper filters are owned here, and onInit, onOutputSizeChanged and
 * onDestroy forward to each of them.
 */
package app.gpu.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;

import app.render.GeometryUtils;
import app.render.GlBlendState;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import texture.UriTexture;

public final class FilmTransitionFilter extends EffectFilter {
    public final MaskFilter maskFilter;
    /**
     * Draws filters into intermediate framebuffers or the final target; onDraw releases each
     * TextureFrameBuffer it gets back with releaseToOwner after use.
     */
    public final DrawHelper transitionRenderer;
    public final GPUImageFilter baseFilter;
    public final BlurFilter blurFilter;
    public final FadeAlphaFilter fadeFilter;
    public final BlendFilter blendFilter;
    /**
     * Takes the processed frame as input, together with the overlay texture chosen for each frame
     * through setTexture.
     */
    public final SwitchTextureFilter texturePassFilter;

    /**
     * Scratch matrices reused on every frame: filterMatrix sizes the overlays and transitionMatrix
     * sets the zoom.
     */
    public final float[] filterMatrix = new float[16];
    public final float[] transitionMatrix = new float[16];

    /**
     * Bitmap textures loaded by drawable name; released in onDestroy.
     */
    public final UriTexture redCenterTexture;
    public final UriTexture blackCenterTexture;

    public FilmTransitionFilter(final Context context) {
        super(context,
                "uniform mat4 uMVPMatrix;"
                        + "attribute vec4 position;\n"
                        + "attribute vec4 inputTextureCoordinate;\n"
                        + " \n"
                        + "varying vec2 textureCoordinate;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = uMVPMatrix * position;\n"
                        + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                        + "}",
                "varying highp vec2 textureCoordinate;\n"
                        + " \n"
                        + "uniform sampler2D inputImageTexture;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
                        + "}");
        blurFilter = new BlurFilter(context);
        transitionRenderer = new DrawHelper(context);
        fadeFilter = new FadeAlphaFilter(context);
        maskFilter = new MaskFilter(context);
        baseFilter = new GPUImageFilter(context);
        texturePassFilter = new SwitchTextureFilter(context);
        blendFilter = new BlendFilter(context);
        redCenterTexture = new UriTexture(context, GeometryUtils.drawableUri(context, "camera_film_redcenter"));
        blackCenterTexture = new UriTexture(context, GeometryUtils.drawableUri(context, "camera_film_blackcenter"));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        blurFilter.destroy();
        fadeFilter.destroy();
        maskFilter.destroy();
        baseFilter.destroy();
        blendFilter.destroy();
        texturePassFilter.destroy();

        if (redCenterTexture != null) {
            redCenterTexture.release();
        }

        if (blackCenterTexture != null) {
            blackCenterTexture.release();
        }
    }

    @Override
    public final void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // Linear progress through the transition: a start of 1000, an end of 2000 and a frame time
        // of 1500 give 0.5. Nothing clamps it, so times outside the interval give values below 0
        // or above 1.
        float progress = (getFrameTime() - mStartTime) / (mEndTime - mStartTime);
        maskFilter.setProgress(progress);

        TextureFrameBuffer frame1FrameBuffer = transitionRenderer.drawToFrameBuffer(maskFilter, textureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // The frame stays fully opaque through 63% of the transition, then its alpha drops
        // straight to zero.
        if (progress <= 0.63f) {
            fadeFilter.setFloat(fadeFilter.alphaLocation, 1.0f);
        } else {
            fadeFilter.setFloat(fadeFilter.alphaLocation, 0.0f);
        }

        // The zoom is 1.1 minus 0.1 times a smoothstep over progress 0.27–0.52, so it settles from
        // 1.1 toward 1.0 within that window.
        float scaleSize = 1.1f - 0.1f * GeometryUtils.smoothStep(0.27f, 0.52f, progress);
        Matrix.setIdentityM(transitionMatrix, 0);
        Matrix.scaleM(transitionMatrix, 0, scaleSize, scaleSize, 1.0f);
        fadeFilter.setMvpMatrix(transitionMatrix);

        TextureFrameBuffer frame2FrameBuffer = transitionRenderer.drawFrameBuffer(fadeFilter, frame1FrameBuffer, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // The blur pass runs only up to the halfway point; after that, frame2 is the unblurred
        // fade output.
        if (progress <= 0.5) {
            float blur = Math.min(mOutputWidth, mOutputHeight) / 720.0f;
            // The output-size factor cancels out, so the size is (5 + 15·effectValue)/20: an
            // effect of 0 gives 0.25 and an effect of 1 gives 1.0. The next line fades it toward
            // zero across the first half.
            float blurSize = (blur * (5.0f + getEffectValue() * 15.0f)) / (20.0f * blur);
            float finalBlurSize = blurSize - blurSize * GeometryUtils.smoothStep(0.0f, 0.5f, progress);
            blurFilter.setBlurSize(finalBlurSize);
            frame2FrameBuffer = transitionRenderer.drawFrameBuffer(blurFilter, frame2FrameBuffer, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        }

        // The overlay size follows the shorter output side. At 1080x1920 the ratio is 1.6, so the
        // x scale is 1.5·1536/1080 ≈ 2.13 and the y scale is 1.5·864/1920 = 0.675.
        float ratio = (float) (Math.min(mOutputWidth, mOutputHeight) / 1080.0f * 1.6);
        Matrix.setIdentityM(filterMatrix, 0);
        Matrix.scaleM(filterMatrix, 0, 1.5f * (960 * ratio) / mOutputWidth, 1.5f * (540 * ratio) / mOutputHeight,
                1.0f);
        baseFilter.setMvpMatrix(filterMatrix);
        // Blend state is saved and restored around the overlay draws, so their alpha blending does
        // not carry into later passes.
        GlBlendState.saveState();
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // Both overlays use the same scaled base filter; only the source texture differs.
        TextureFrameBuffer frame3FrameBuffer = transitionRenderer.drawFilter(baseFilter, blackCenterTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        TextureFrameBuffer frame4FrameBuffer = transitionRenderer.drawFilter(baseFilter, redCenterTexture.getTexId(), 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        GlBlendState.restoreState();

        // The red-centred overlay appears in two short windows, progress 0.50–0.51 and 0.53–0.54;
        // all other frames use the black-centred overlay.
        if (progress > 0.5 && progress <= 0.51 || progress > 0.53 && progress <= 0.54) {
            texturePassFilter.setTexture(frame4FrameBuffer.getTexture(), false);
        } else {
            texturePassFilter.setTexture(frame3FrameBuffer.getTexture(), false);
        }

        DrawHelper renderHelper = transitionRenderer;
        SwitchTextureFilter filter = texturePassFilter;
        int frame2Texture = frame2FrameBuffer.getTexture();
        int outputFrameBuffer = mOutputFrameBuffer;
        FloatBuffer quadVer = QuadBuffers.quadVertices;
        FloatBuffer textureVer = QuadBuffers.textureVertices;
        // The final pass writes into this filter's output framebuffer. The intermediate buffers
        // are released only after it, because it reads their textures.
        renderHelper.renderToTarget(filter, frame2Texture, outputFrameBuffer, quadVer, textureVer);
        frame2FrameBuffer.releaseToOwner();
        frame3FrameBuffer.releaseToOwner();
        frame4FrameBuffer.releaseToOwner();
    }

    @Override
    public final void onInit() {
        super.onInit();
        blurFilter.init();
        fadeFilter.init();
        maskFilter.init();
        blendFilter.init();
        baseFilter.init();
        texturePassFilter.init();
        // Configured right after init, so the switch pass is set up before the first draw.
        texturePassFilter.setSwitchTextures(true);
        texturePassFilter.setRotation(Rotation.NORMAL, false, false);
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        blurFilter.onOutputSizeChanged(width, height);
        fadeFilter.onOutputSizeChanged(width, height);
        maskFilter.onOutputSizeChanged(width, height);
        blendFilter.onOutputSizeChanged(width, height);
        texturePassFilter.onOutputSizeChanged(width, height);
        baseFilter.onOutputSizeChanged(width, height);
    }
}
