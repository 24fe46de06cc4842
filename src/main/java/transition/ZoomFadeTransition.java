/*
 * Renders a zoom-and-fade transition using three offscreen passes and a final copy. draw chooses
 * the first image before progress 0.5 and the second from then on, and runs it through
 * BlendFilter. It passes the raw first image or the blended second image to ProgressFilter with an
 * eased displacement, fades that result through AlphaFilter with an eased weight, and copies the
 * faded texture to the target framebuffer. If either framebuffer reports that it is not ready,
 * draw returns without drawing to the target.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import java.util.Objects;

import easing.Easing;
import app.gpu.filter.AlphaFilter;
import app.gpu.filter.BlendFilter;
import app.gpu.filter.DrawHelper;
import filter.ProgressFilter;
import gl.GlClear;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

/**
 * All three helper filters are created and initialised in the constructor.
 */
public final class ZoomFadeTransition extends BaseTransitionFilter {
    public final DrawHelper renderer;
    public final ProgressFilter progressFilter;
    public final AlphaFilter alphaFilter;
    public final BlendFilter blendFilter;

    public ZoomFadeTransition(Context context) {
        super(context);
        renderer = new DrawHelper(context);
        progressFilter = new ProgressFilter(context);
        alphaFilter = new AlphaFilter(context, 1);
        blendFilter = new BlendFilter(context);

        progressFilter.init();
        alphaFilter.init();
        blendFilter.init();
    }

    @Override
    public final String getFragmentShader() {
        return "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
    }

    @Override
    public final void draw(int targetFrameBuffer) {
        if (!initialized) {
            return;
        }

        int mTextureId1Task = progress < 0.5 ? texture1Id : texture2Id;
        TextureFrameBuffer textureFrameBuffer = renderer.drawFilter(blendFilter,
                mTextureId1Task, 0, QuadBuffers.quadVertices,
                QuadBuffers.textureVertices);
        int lastTex = textureFrameBuffer.getTexture();

        float time = progress;
        // Two eased halves: the first applies one curve to progress*2 and scales it by 0.5, and
        // the second applies another curve to (progress-0.5)*2, scales it by 0.5 and adds 0.5, so
        // each half covers its own 0.5-wide span.
        float distortMoving = time < 0.5f ? (float) Easing.cubicBezier(0.8f, 0.0f, 1.0f, 1.0f, time * 2) * 0.5f : (float) Easing.cubicBezier(0.0f, 0.0f, 0.2f, 1.0f, (time - 0.5f) * 2.0f) * 0.5f + 0.5f;
        float distort = 1.0f;

        // Before 0.5, ProgressFilter reads texture1Id directly; from 0.5 on, it reads the blended
        // second image.
        int mTextureId2Task = progress < 0.5 ? texture1Id : lastTex;
        // ProgressFilter receives a fixed from value of 1, the negated eased value as to, and the
        // raw progress.
        progressFilter.setFloat(progressFilter.fromLocation, distort);
        progressFilter.setFloat(progressFilter.toLocation, -distortMoving);
        progressFilter.setProgress(progress);
        TextureFrameBuffer frameBuffer = renderer.drawToFrameBuffer(progressFilter,
                mTextureId2Task, QuadBuffers.quadVertices,
                QuadBuffers.textureVertices);

        boolean ready = frameBuffer.isReady();
        // On failure the blend framebuffer is handed back and the target framebuffer stays as it
        // was.
        if (!ready) {
            textureFrameBuffer.releaseToOwner();
            return;
        }

        // The blend framebuffer is released now because ProgressFilter has already sampled its
        // texture.
        textureFrameBuffer.releaseToOwner();

        // The weight uses the same two curves as distortMoving but without scaling: the eased
        // progress*2 in the first half, and one minus the eased (progress-0.5)*2 in the second.
        float alphaWeight = progress < 0.5 ? (float) Easing.cubicBezier(0.8f, 0.0f, 1.0f, 1.0f, progress * 2)
                : 1.0f - (float) Easing.cubicBezier(0.0f, 0.0f, 0.2f, 1.0f, (progress - 0.5f) * 2.0f);
        alphaFilter.setAlphaProgress(progress);
        alphaFilter.setFloat(alphaFilter.alphaLocation, alphaWeight);
        frameBuffer = renderer.drawFrameBuffer(alphaFilter, frameBuffer, QuadBuffers.quadVertices,
                QuadBuffers.textureVertices);

        // 验证渲染结果是否有效
        ready = frameBuffer.isReady();
        if (!ready) {
            return;
        }

        lastTex = frameBuffer.getTexture();

        // Final pass: clears the target to opaque black and draws the faded texture with the copy
        // shader on texture unit 3.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetFrameBuffer);
        GlClear.clear(0, 0, width, height, 0, 0, 0, 1.0f, GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        runPendingTasks();
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);
        QuadBuffers.quadVertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.quadVertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        QuadBuffers.textureVertices.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.textureVertices);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lastTex);
        GLES20.glUniform1i(texture1Location, 3);

        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // Released after the final draw because its texture is the one that was sampled.
        frameBuffer.releaseToOwner();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(renderer);
        progressFilter.destroy();
        alphaFilter.destroy();
        blendFilter.destroy();
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // Passes the new size to the base class and to each of the three helper filters.
        super.onOutputSizeChanged(width, height);
        progressFilter.onOutputSizeChanged(width, height);
        alphaFilter.onOutputSizeChanged(width, height);
        blendFilter.onOutputSizeChanged(width, height);
    }
}
