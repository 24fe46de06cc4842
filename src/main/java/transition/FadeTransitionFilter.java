/*
 * Mixes texture1Id with texture2Id in a fade pass, runs that result through a distortion pass, and
 * draws the distorted frame into the target framebuffer with this filter's pass-through shader. A
 * single progress value drives both passes: draw() turns it into an eased fade amount and a
 * distortion amount and sets them as uniforms. It then chains renderer.drawFilter into
 * renderer.drawFrameBuffer, so the second pass reads the first pass's buffer. The two child
 * filters are created and initialised in the constructor and are resized and destroyed along with
 * this filter.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import app.gpu.filter.DrawHelper;
import app.gpu.filter.ParamFilter;
import app.gpu.filter.ProgressFilter2;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import easing.Easing;
import gl.GlClear;

/**
 * Transition filter that fades between two textures and then runs a distortion pass
 * over the result.
 */
public final class FadeTransitionFilter extends BaseTransitionFilter {

    /**
     * Runs both offscreen passes; each call returns a TextureFrameBuffer that draw() hands back
     * with releaseToOwner() once it has been read.
     */
    public final DrawHelper renderer;
    /**
     * First pass: texture1Id is its input and texture2Id its second texture, and its mix uniform
     * receives the fade amount.
     */
    public final ProgressFilter2 fadeFilter;
    /**
     * Second pass, reading the fade pass's buffer; its distortion, time, intensity, mix and
     * resolution uniforms are set on every frame.
     */
    public final ParamFilter distortFilter;

    public FadeTransitionFilter(Context ctx) {
        super(ctx);
        renderer = new DrawHelper(ctx);
        fadeFilter = new ProgressFilter2(ctx);
        distortFilter = new ParamFilter(ctx);
        // Both child filters are set up once here; onDestroy() destroys them along with this
        // filter.
        fadeFilter.init();
        distortFilter.init();
    }

    @Override
    public final String getFragmentShader() {
        return "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                "uniform sampler2D inputImageTexture;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "}";
    }

    @Override
    public final void onOutputSizeChanged(int w, int h) {
        super.onOutputSizeChanged(w, h);
        // Keeps both child passes at the same size as this filter's output.
        fadeFilter.onOutputSizeChanged(w, h);
        distortFilter.onOutputSizeChanged(w, h);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        distortFilter.destroy();
        fadeFilter.destroy();
    }

    @Override
    public final void draw(int fbo) {
        if (!initialized) return;

        // Eased progress, with a separate curve for each half of the transition
        float eased;
        // Each half rescales progress to 0..1 for its own curve: progress 0.3 passes 0.6 to the
        // first curve, and progress 0.8 passes 0.6 to the second; exactly 0.5 takes the second
        // branch with 0.
        if (progress < 0.5f) {
            eased = (float) Easing.cubicBezier(0.5f, 0.0f, 0.83f, 0.83f, progress * 2f);
        } else {
            eased = (float) Easing.cubicBezier(0.17f, 0.17f, 0.5f, 1f, (progress - 0.5f) * 2f);
        }

        // Fade is based on the eased value
        float fade = progress < 0.5f ? eased : 1f - eased;

        // Distortion is based on the eased value, shifted by 0.5 in the second half
        float distortion;
        // With eased 0.4, the first half gives fade 0.4 and distortion 0.2, and the second half
        // gives fade 0.6 and distortion 0.7.
        if (progress < 0.5f) {
            distortion = eased * 0.5f;
        } else {
            distortion = 0.5f + eased * 0.5f;
        }

        // Apply fade effect
        fadeFilter.setTexture(texture2Id, false);
        fadeFilter.setFloat(fadeFilter.mixLocation, fade);
        fadeFilter.setFloat(fadeFilter.progressLocation, progress);

        // texture1Id is the pass input, mixed with the texture2Id set above.
        TextureFrameBuffer fadeBuffer = renderer.drawFilter(fadeFilter, texture1Id, 0,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // If the fade pass produced no usable buffer, the frame ends without drawing.
        if (!fadeBuffer.isReady()) return;

        // Apply distortion effect
        distortFilter.setFloat(distortFilter.distortionLocation, distortion);
        // Time goes from 0 to 10 as progress goes from 0 to 1, and intensity stays at 0.5.
        distortFilter.setFloat(distortFilter.timeLocation, progress * 10.0f);
        distortFilter.setFloat(distortFilter.intensityLocation, 0.5f);
        distortFilter.setFloat(distortFilter.mixLocation, fade);
        distortFilter.setFloatVec2(distortFilter.resolutionLocation, new float[]{width, height});

        TextureFrameBuffer finalBuffer = renderer.drawFrameBuffer(distortFilter, fadeBuffer,
                QuadBuffers.quadVertices, QuadBuffers.textureVertices);

        if (!finalBuffer.isReady()) return;
        // The fade buffer is released only after the distortion pass has read it.
        fadeBuffer.releaseToOwner();

        // Render final result to output surface
        int outputTex = finalBuffer.getTexture();
        // The last pass draws the distorted texture into the caller's framebuffer using this
        // class's pass-through shader.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        GlClear.clear(0, 0, width, height, 0, 0, 0, 1, 16384);

        GLES20.glUseProgram(program);
        // Queued tasks run after the program is bound, so any uniforms they set apply to it.
        runPendingTasks();
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

        QuadBuffers.quadVertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.quadVertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        QuadBuffers.textureVertices.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, QuadBuffers.textureVertices);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // The texture goes on unit 3, and the sampler uniform is pointed at that same unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTex);
        GLES20.glUniform1i(texture1Location, 3);

        applyUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // Unbinds texture and framebuffer so that later GL work does not draw into fbo.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        finalBuffer.releaseToOwner();
    }
}
