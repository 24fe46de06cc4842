/*
 * Draws a spin-and-zoom transition with a camera-flash overlay. Each draw runs the spin progress
 * filter on the first clip and moves the flash overlay texture through a matrix of slide, spin,
 * aspect scale and zoom. It composites that over the filtered clip with the texture-swapping
 * filter, then draws the composite together with the second clip through this shader. The flash
 * overlay is built on first use and rebuilt when the output aspect changes; the helper filters
 * follow the output size and are destroyed with this filter.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.io.File;
import java.nio.FloatBuffer;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import core.AppHost;
import gl.GlClear;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import app.gpu.filter.DrawHelper;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;
import app.render.GeometryUtils;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import util.AppDelegate;
import util.StorageUtils;
import util.FileUtils;

public final class SpinZoomTransitionFilter extends BaseTransitionFilter {
    public final GPUImageFilter matrixFilter;
    public final SwitchTextureFilter rotationFilter;
    public final SpinProgressFilter progressFilter;
    public final DrawHelper pipeline;
    public final float[] mvpMatrix3;
    public CameraFlashOverlay flashOverlay;

    public SpinZoomTransitionFilter(Context context) {
        super(context);
        // This only runs when a capture session exists, and it must be an AppDelegate or
        // the cast throws ClassCastException.
        AppHost.Delegate session = AppHost.getInstance().delegate;
        if (session != null) {
            String rootDir = StorageUtils.getRootDir(((AppDelegate) session).context);
            String captureDirPath = rootDir + File.separator + ".screenCapture";
            FileUtils.mkdirs(captureDirPath);
        }
        this.pipeline = new DrawHelper(context);
        this.matrixFilter = new GPUImageFilter(context);
        this.rotationFilter = new SwitchTextureFilter(context);
        this.progressFilter = new SpinProgressFilter(context);
        matrixFilter.init();
        rotationFilter.init();
        progressFilter.init();
        // final composite: swap inputs and apply NORMAL rotation
        rotationFilter.setSwitchTextures(true);
        rotationFilter.setRotation(Rotation.NORMAL, false, true);
        this.mvpMatrix3 = new float[16];
    }

    @Override
    public final void draw(int framebuffer) {
        if (!initialized) return;
        float p = progress;
        // Zero outside (0.5676, 0.8649); inside, it is twice a smoothStep ramp starting at 0.5676
        // minus twice a second ramp starting at 0.7568.
        float backPhase = (p > 0.5675676f && p < 0.8648649f)
                ? 2f * GeometryUtils.smoothStep(0.5675676f, 0.6756757f, p) - 2f * GeometryUtils.smoothStep(0.7567568f, 0.8378378f, p)
                : 0f;
        progressFilter.setFloat(progressFilter.progressLocation, backPhase);
        TextureFrameBuffer inBlurred = pipeline.drawToFrameBuffer(progressFilter, texture1Id, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        if (!inBlurred.isReady()) return;

        // spin
        float maxWobble = 0.10471976f;
        float wobble = maxWobble - (progress - 0.027027028f) / 0.27027026f * maxWobble;
        float spinRad = wobble * GeometryUtils.stepOf(0.027027028f, progress)
                - wobble * GeometryUtils.stepOf(0.27027026f, progress);
        float spinDeg = (float) Math.toDegrees(spinRad);

        // Zoom stays 1 from just after 0.027 up to 0.297, then ramps by up to 0.1 until 0.541. It
        // is 1.1 everywhere else, which includes progress at or below 0.027.
        float zoom;
        if (progress > 0.027027028f && progress <= 0.2972973f) {
            zoom = 1f;
        } else if (progress > 0.2972973f && progress <= 0.5405405f) {
            zoom = 1f + GeometryUtils.smoothStep(0.2972973f, 0.5405405f, progress) * 0.1f;
        } else {
            zoom = 1.1f;
        }

        // Equal to -2 * (1 - smoothStep(0, 0.27, progress)): -2 while the ramp is 0 and 0 once it
        // reaches 1.
        float slide = -2f - GeometryUtils.smoothStep(0f, 0.27027026f, progress) * -2f;

        // build the transform matrix
        int maxDim = Math.max(width, height);
        // android.opengl.Matrix post-multiplies, so vertices are zoomed first and then scaled by
        // side / longer side (at 1920 by 1080, x by 1 and y by 0.5625). They are then rotated by
        // -spinDeg around z and finally shifted by slide * zoom along x.
        Matrix.setIdentityM(mvpMatrix3, 0);
        Matrix.translateM(mvpMatrix3, 0, slide * zoom, 0f, 0f);
        Matrix.rotateM(mvpMatrix3, 0, -spinDeg, 0f, 0f, 1f);
        Matrix.scaleM(mvpMatrix3, 0, (float) width / maxDim, (float) height / maxDim, 1f);
        Matrix.scaleM(mvpMatrix3, 0, zoom, zoom, 1.0f);

        matrixFilter.setMvpMatrix(mvpMatrix3);
        // The flash overlay is drawn for the current width and height, and replaced when the
        // output aspect no longer matches.
        if (isTextureAspectMismatch(flashOverlay)) {
            flashOverlay.release();
            flashOverlay = null;
        }
        if (flashOverlay == null) {
            CameraFlashOverlay overlay = new CameraFlashOverlay(context);
            overlay.drawFlash(width, height);
            flashOverlay = overlay;
        }
        TextureFrameBuffer outRotated = pipeline.drawToFrameBuffer(matrixFilter,
                flashOverlay.texId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        // On failure the filtered clip is released before this frame is dropped.
        if (!outRotated.isReady()) {
            inBlurred.releaseToOwner();
            return;
        }
        rotationFilter.setTexture(outRotated.getTexture(), false);
        TextureFrameBuffer composite = pipeline.drawFrameBuffer(rotationFilter, inBlurred, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        outRotated.releaseToOwner();
        if (!composite.isReady()) return;

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GlClear.clear(0, 0, width, height, 0f, 0f, 0f, 1f, GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        runPendingTasks();
        GLES20.glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0);

        FloatBuffer verticesData = QuadBuffers.quadVertices;
        verticesData.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, verticesData);
        GLES20.glEnableVertexAttribArray(positionLocation);

        FloatBuffer textureCoordinatesData = QuadBuffers.textureVertices;
        textureCoordinatesData.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureCoordinatesData);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // The composite goes on texture unit 3 and the untouched second clip on unit 4, matching
        // texture1Location and texture2Location.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, composite.getTexture());
        GLES20.glUniform1i(texture1Location, 3);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2Id);
        GLES20.glUniform1i(texture2Location, 4);

        GLES20.glUniform1f(progressLocation, progress);
        applyUniforms();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The composite is returned only after the draw call has read it.
        composite.releaseToOwner();
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(context, 106);
    }

    @Override
    public final void onOutputSizeChanged(int w, int h) {
        super.onOutputSizeChanged(w, h);
        matrixFilter.onOutputSizeChanged(w, h);
        rotationFilter.onOutputSizeChanged(w, h);
        progressFilter.onOutputSizeChanged(w, h);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(pipeline);
        matrixFilter.destroy();
        rotationFilter.destroy();
        progressFilter.destroy();
        if (flashOverlay != null) {
            flashOverlay.release();
        }
    }
}
