/*
 * Produces a two-input transition in two offscreen passes followed by a copy. A
 * ProgressTextureFilter renders the input for the current half of the timeline with an eased
 * weight, an AlphaFilter processes that result, and the outcome is drawn onto the caller's
 * framebuffer. Both helper filters are resized and destroyed together with this filter.
 */
package transition;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.util.Objects;

import easing.Easing;
import app.gpu.filter.AlphaFilter;
import app.gpu.filter.DrawHelper;
import app.gpu.filter.ProgressTextureFilter;
import gl.GlClear;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

public final class ProgressMixFilter extends BaseTransitionFilter {
    public final DrawHelper renderer;
    public final ProgressTextureFilter paramFilter;
    public final AlphaFilter blendFilter;

    public ProgressMixFilter(Context context) {
        super(context);
        this.renderer = new DrawHelper(context);
        this.blendFilter = new AlphaFilter(context, 2);
        this.paramFilter = new ProgressTextureFilter(context);
        this.blendFilter.init();
        this.paramFilter.init();
    }

    @Override
    public final void draw(int fboId) {
        if (this.initialized) {
            PointF prePoint = new PointF(1.0f, 0.0f);
            PointF endPoint = new PointF(1.0f, 1.0f);
            // The easing is piecewise. Below 0.5, progress is doubled, fed to the first curve and
            // halved. From 0.5, progress minus 0.5 is doubled, fed to the second curve and mapped
            // as 0.5*(value+1). For example, 0.25 feeds 0.5 to the first curve and 0.75 feeds 0.5
            // to the second.
            float timeX = this.progress < 0.5f ? 0.5f * ((float) Easing.cubicBezier(1.0f, 0.0f, 1.0f, 1.0f, this.progress * 2.0f)) : 0.5f * (((float) Easing.cubicBezier(0.0f, 0.0f, 0.0f, 1.0f, (this.progress - 0.5f) * 2.0f)) + 1.0f);
            this.paramFilter.setFloat(this.paramFilter.progressLocation, this.progress);
            this.paramFilter.setFloatVec2(this.paramFilter.textureSizeLocation, new float[]{this.width, this.height});
            this.paramFilter.setFloat(this.paramFilter.wrapWeightLocation, timeX);
            // The input flips at the midpoint: texture1Id below 0.5, texture2Id from 0.5 on.
            int paramTex = this.progress < 0.5f ? this.texture1Id : this.texture2Id;
            TextureFrameBuffer paramFBO = this.renderer.drawFilter(this.paramFilter, paramTex, 0, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // If an offscreen buffer is not ready, draw returns before touching fboId, so that
            // frame leaves the target untouched.
            if (!paramFBO.isReady()) {
                return;
            }
            this.blendFilter.setProgress(this.progress);
            this.blendFilter.setFloatVec2(this.blendFilter.resolutionLocation, new float[]{this.width, this.height});
            // blendFilter reads paramFBO as its input, with progress and output resolution set as
            // uniforms just before.
            TextureFrameBuffer blendFbo = this.renderer.drawFrameBuffer(this.blendFilter, paramFBO, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            if (!blendFbo.isReady()) {
                return;
            }
            int finalTex = this.texture2Id;
            GLES20.glBindFramebuffer(36160, fboId);
            // 16384 is GL_COLOR_BUFFER_BIT: the target is cleared to opaque black before drawing.
            GlClear.clear(0, 0, this.width, this.height, 0.0f, 0.0f, 0.0f, 1.0f, 16384);
            GLES20.glUseProgram(this.program);
            runPendingTasks();
            GLES20.glUniformMatrix4fv(this.mvpLocation, 1, false, this.mvpMatrix, 0);
            ((Buffer) QuadBuffers.quadVertices).position(0);
            GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, QuadBuffers.quadVertices);
            GLES20.glEnableVertexAttribArray(this.positionLocation);
            ((Buffer) QuadBuffers.textureVertices).position(0);
            GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 0, QuadBuffers.textureVertices);
            GLES20.glEnableVertexAttribArray(this.texCoordLocation);
            GLES20.glActiveTexture(33987);
            // Unit 3 (GL_TEXTURE3) carries the blended result, and unit 4 (33988, GL_TEXTURE4)
            // carries texture2Id.
            GLES20.glBindTexture(3553, blendFbo.getTexture());
            GLES20.glUniform1i(this.texture1Location, 3);
            GLES20.glActiveTexture(33988);
            GLES20.glBindTexture(3553, finalTex);
            GLES20.glUniform1i(this.texture2Location, 4);
            GLES20.glUniform1f(this.progressLocation, this.progress);
            applyUniforms();
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(this.positionLocation);
            GLES20.glDisableVertexAttribArray(this.texCoordLocation);
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
            blendFbo.releaseToOwner();
            blendFbo.releaseToOwner();
        }
    }

    @Override
    public final String getFragmentShader() {
        return "varying highp vec2 textureCoordinate;\n \nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Helper filters follow the output size so their framebuffers match this filter's.
        this.blendFilter.onOutputSizeChanged(width, height);
        this.paramFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(this.renderer);
        this.paramFilter.destroy();
        this.blendFilter.destroy();
    }
}
