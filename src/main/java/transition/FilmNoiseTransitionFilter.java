/*
 * Two-pass transition. A crossfade filter blends a vertical film-noise drawable with whichever
 * input is current, under a zoom matrix; a noise filter then processes that buffer; and this
 * filter's own program draws the result into the target framebuffer with a repeating vertical
 * offset. Both helper filters and the drawable texture are set up in the constructor.
 * onOutputSizeChanged sizes the helpers and gives the noise filter its size uniform, so it needs
 * to run before draw. onDestroy frees both helpers and the drawable texture.
 */
package transition;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import gl.GlClear;

import app.gpu.filter.CrossfadeFilter;
import app.gpu.filter.DrawHelper;
import jp.co.cyberagent.android.gpuimage.Rotation;

import app.render.GeometryUtils;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

import texture.TextureInfo;
import texture.UriTexture;

/**
 * 胶片噪声过渡：将当前画面与胶片噪声纹理混合，经噪声滤镜处理后，
 * 再按纵向偏移输出。
 */
public final class FilmNoiseTransitionFilter extends BaseTransitionFilter {
    public final CrossfadeFilter filmFilter;
    public final NoiseFilter noiseFilter;
    public final DrawHelper renderer;
    public final UriTexture noiseTexture;
    public final int yTranslationLocation;

    /**
     * Zoom matrix for the crossfade pass only. It is reset to identity before every scale, so
     * scales never compound across frames.
     */
    public final float[] mvpMatrix5;

    public FilmNoiseTransitionFilter(Context context) {

        super(context);
        this.renderer = new DrawHelper(context);
        this.filmFilter = new CrossfadeFilter(context);
        this.noiseFilter = new NoiseFilter(context);
        this.filmFilter.init();
        this.noiseFilter.init();
        this.filmFilter.setRotation(Rotation.NORMAL, false, false);
        this.mvpMatrix5 = new float[16];
        Matrix.setIdentityM(mvpMatrix5, 0);
        yTranslationLocation = GLES20.glGetUniformLocation(program, "yTranslation");
        // Loads the noise image from a drawable resource by name; it becomes the first input of
        // the crossfade pass.
        noiseTexture = new UriTexture(this.context, GeometryUtils.drawableUri(this.context, "transitions_film_vertical_noise"));
        }

    @Override
    public final String getFragmentShader() {
       return GPUImageNativeLibrary.a(context,77);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(renderer);
        filmFilter.destroy();
        noiseFilter.destroy();
        TextureInfo noise = this.noiseTexture;
        if (noise != null) noise.release();
        }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        filmFilter.onOutputSizeChanged(width, height);
        noiseFilter.onOutputSizeChanged(width, height);
        // The noise shader gets the output size as a vec2, and it is refreshed on every resize.
        noiseFilter.setFloatVec2(noiseFilter.sizeLocation, new float[]{(float) width, (float) height});
        }

    @Override
    public final void draw(int targetFrameBufferId) {
    // Nothing is drawn until the base filter reports it is initialized.
    if (!initialized) return;
        // Crossfade weight. Before 0.15 it follows smoothStep(0, 0.2). Above 0.875 it falls
        // linearly, e.g. progress 0.9 gives 1 - 0.1/0.2 = 0.5 and progress 1.0 gives 0. Between
        // those it holds at 0.1.
        float filmPhase;
            if (progress < 0.15f) filmPhase = GeometryUtils.smoothStep(0.0f, 0.2f, progress);
        else if (progress > 0.875f) filmPhase =
            1f - (progress - 0.8f) / 0.2f;
        else filmPhase = 0.1f;
        // Noise amount. Up to 0.5 it is 0.2 times a smoothStep ramp. It stays 0.05 in (0.5, 0.525]
        // and (0.85, 0.875]. In (0.525, 0.85] it is 0.05 plus up to 0.05 more. Above 0.875 it is
        // 0.
        float noisePhase = 0.05f;
        if (progress <= 0.5f) {
            noisePhase = 0.2f * GeometryUtils.smoothStep(0.0f, 0.45f, progress);
        } else if (!(progress > 0.5f && progress <= 0.525f)) {
            if (progress > 0.525f && progress <= 0.85f) {
                noisePhase = 0.05f + 0.05f * GeometryUtils.smoothStep(0.525f, 0.625f, progress);
            } else if (!(progress > 0.85f && progress <= 0.875f)) {
                noisePhase = 0f;
            }
        }
        // Hard cut: the first input is used before progress 0.5 and the second from 0.5 on.
        int hardCut = (progress < 0.5f) ? texture1Id : texture2Id;
        // shrink to 0.8 at the start, grow back to 1 after 0.875
        Matrix.setIdentityM(mvpMatrix5, 0);
        float zoomEnd = 0.8f + 0.2f * GeometryUtils.smoothStep(0.875f, 1f, progress);
        float zoomStart = 1f - 0.2f * GeometryUtils.smoothStep(0f, 0.15f, progress);
        float step = GeometryUtils.stepOf(0.875f, progress);
        // Mixes the two zoom curves by step: a step of 0 yields zoomStart, a step of 1 yields
        // zoomEnd.
        float s5 = zoomEnd * step + zoomStart * (1f - step);
        Matrix.scaleM(mvpMatrix5, 0, s5, s5, 1.0f);
        float[] mvp = mvpMatrix5;
        filmFilter.weight = filmPhase;
        // The weight is stored on the filter and also set as its uniform.
        filmFilter.setFloat(filmFilter.weightLocation, filmPhase);
        filmFilter.setTexture(hardCut, false);
        filmFilter.setMvpMatrix(mvp);
        TextureFrameBuffer transitionBuffer = renderer.drawFilter(filmFilter, noiseTexture.getTexId(), Color.BLACK, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // If the intermediate buffer is not ready, draw returns before touching the target, which
        // keeps whatever it held.
        if (!transitionBuffer.isReady()) return;

        noiseFilter.setFloat(noiseFilter.amountLocation, noisePhase);
        // The noise pass reads the crossfade result and writes a new buffer.
        TextureFrameBuffer maskBuffer = renderer.drawFrameBuffer(noiseFilter, transitionBuffer, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        if (!maskBuffer.isReady()) return;

        // vertical offset repeating every 0.1 of progress
        float yTranslate = 0f;
             if (progress > 0.15f && progress <= 0.48f || progress > 0.52f && progress <= 0.875f) {
            // Gives the fraction of progress within its current tenth, e.g. 0.37 gives int(3.7) =
            // 3, then (0.37 - 0.3)/0.1 = 0.7. Outside the two windows the offset stays 0.
            yTranslate = (progress - (int) (progress / 0.1f) * 0.1f) / 0.1f;
        }
        // Queued instead of set directly; it is applied by runPendingTasks after glUseProgram
        // below, so the value lands in this program.
        queueFloat(yTranslationLocation, yTranslate);
        int finalTex = maskBuffer.getTexture();
        // draw the result with this filter's own program

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFrameBufferId);
        // Clears the whole output to opaque black before the quad is drawn.
        GlClear.clear(0, 0, width, height, 0.0f, 0.0f, 0.0f, 1.0f, GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        runPendingTasks();
        // Uses the inherited mvpMatrix, not mvpMatrix5, so the zoom affects only the crossfade
        // pass and this final draw is unscaled.
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        FloatBuffer vb = QuadBuffers.quadVertices;
        ((Buffer) vb).position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vb);
        GLES20.glEnableVertexAttribArray(positionLocation);
        FloatBuffer tb = QuadBuffers.textureVertices;
        ((Buffer) tb).position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, tb);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // The processed texture goes to unit 3, and the texture1 sampler is pointed at that unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, finalTex);
        GLES20.glUniform1i(texture1Location, 3);
        // Base and subclass uniforms are uploaded after the program is bound and before the draw
        // call.
        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The noise buffer is handed back only after the draw that samples it has been issued.
        maskBuffer.releaseToOwner();
    }
}
