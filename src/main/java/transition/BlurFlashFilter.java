/*
 * Renders a blur flash transition over frame steps derived from progress times 33. Each draw
 * passes the current clip through a stroke filter and then a line-width filter. It draws that
 * result with this filter's own program into a cleared pooled framebuffer. That composite then
 * goes through the frame filter, scaled per step, with a rounded black frame as the second
 * texture. Finally the alpha filter blends a small focus mark on top. Every timing curve uses
 * GeometryUtils.smoothStep between fractions of 33. The frame overlay and the focus texture are
 * built lazily in draw and released in onDestroy.
 */
package transition;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.io.File;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import core.AppHost;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import app.gpu.filter.DrawHelper;
import filter.LineWidthFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;

import gl.GlClear;

import app.render.FrameBufferCache;
import app.render.FrameBufferPool;
import app.render.GeometryUtils;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

import texture.UriTexture;

import util.AppDelegate;
import util.FileUtils;
import util.StorageUtils;

public final class BlurFlashFilter extends BaseTransitionFilter {
    public final GPUImageFilter focusFilter;
    public final DrawHelper renderer;
    public final SwitchTextureFilter frameFilter;
    public final LineWidthFilter lineWidthFilter;
    public final SwitchTextureFilter alphaFilter;
    public final StrokeFilter strokeFilter;
    /**
     * Location of the lineWidth uniform in this filter's own program. draw queues a value for it
     * on every frame.
     */
    public final int lineWidthLocation;
    public UriTexture focusTexture;
    /**
     * Texture of a black border with a rounded opening, built at the current output size.
     */
    public RoundedFrameOverlay frameImage;

    public BlurFlashFilter(Context context) {
        super(context);
        AppHost.Delegate delegate = AppHost.getInstance().delegate;
        if (delegate != null) {
            FileUtils.mkdirs(StorageUtils.getRootDir(((AppDelegate) delegate).context)
                    + File.separator + ".screenCapture");
        }
        this.renderer = new DrawHelper(context);
        this.focusFilter = new GPUImageFilter(context);
        this.frameFilter = new SwitchTextureFilter(context);
        this.lineWidthFilter = new LineWidthFilter(context);
        this.alphaFilter = new SwitchTextureFilter(context);
        this.strokeFilter = new StrokeFilter(context);
        this.focusFilter.init();
        this.frameFilter.init();
        this.lineWidthFilter.init();
        this.alphaFilter.init();
        this.strokeFilter.init();

        this.frameFilter.setSwitchTextures(true);
        this.frameFilter.setRotation(Rotation.NORMAL, false, true);

        this.alphaFilter.setSwitchTextures(true);
        this.alphaFilter.setRotation(Rotation.NORMAL, false, true);
        // Queried once from this filter's program, so the base constructor must already have built
        // that program.
        this.lineWidthLocation = GLES20.glGetUniformLocation(this.program, "lineWidth");
    }

    @Override
    public final void draw(int sourceTexture) {
        if (!initialized) {
            return;
        }
        // The threshold is 17/33, so steps 0-16 use the first clip and steps from 17 on use the
        // second.
        int textureId = progress < 0.5151515f ? texture1Id : texture2Id;
        float strokeWidth;
        // Frame step from 0 to 33. Only steps 14, 18 and 21 get a non-zero stroke strength. For
        // example, progress 0.44 gives (int) 14.52 = 14, so the strength is 1.
        switch ((int) (progress * 33)) {
            case 14:
                strokeWidth = 1f;
                break;
            case 18:
                strokeWidth = 0.5f;
                break;
            case 21:
                strokeWidth = 1f;
                break;
            default:
                strokeWidth = 0f;
                break;
        }

        StrokeFilter strokeFilter = this.strokeFilter;
        strokeFilter.setFloat(strokeFilter.strengthLocation, strokeWidth);

        DrawHelper drawHelper = this.renderer;
        FloatBuffer vtx = QuadBuffers.quadVertices;
        FloatBuffer texBuf = QuadBuffers.textureVertices;
        TextureFrameBuffer strokeFb = drawHelper.drawToFrameBuffer(strokeFilter, textureId, vtx, texBuf);

        // Each pass returns early if its framebuffer is not ready, leaving the target untouched
        // for this frame.
        if (!strokeFb.isReady()) {
            return;
        }

        // Line width rises from 0 to 20 by step 3, falls to 10 by step 9, and climbs back to 20 by
        // step 11. It then holds until step 24 and falls to 0 at the end. For example, progress
        // 9/33 gives 20 - 10 = 10.
        float lineWidth;
        if (progress <= 0.09090909f) {
            lineWidth = GeometryUtils.smoothStep(0.0f, 0.09090909f, progress);
            lineWidth *= 20.0f;
        } else
        if (progress > 0.09090909f && progress <= 0.27272728f) {
            float smoothStep = GeometryUtils.smoothStep(0.09090909f, 0.27272728f, progress);
            lineWidth = 20.0f - smoothStep * 10.0f;
        } else
        if (progress > 0.27272728f && progress <= 0.33333334f) {
            lineWidth = GeometryUtils.smoothStep(0.27272728f, 0.33333334f, progress);
            lineWidth *= 10.0f;
            lineWidth += 10.0f;
        } else
        if (progress > 0.33333334f && progress <= 0.72727275f) {
            lineWidth = 20.0f;
        } else
        if (progress > 0.72727275f && progress <= 1.0f) {
            float smoothStep2 = GeometryUtils.smoothStep(0.72727275f, 1.0f, progress);
            lineWidth = 20.0f - smoothStep2 * 20.0f;
        } else {
            // Reached only for progress above 1 or NaN, since every comparison above fails for
            // those values.
            lineWidth = 0.0f;
        }

        this.lineWidthFilter.setLineWidth(lineWidth);
        DrawHelper drawHelper2 = this.renderer;
        FloatBuffer vtx2 = QuadBuffers.quadVertices;
        FloatBuffer texBuf2 = QuadBuffers.textureVertices;
        LineWidthFilter lineWidthFilter = this.lineWidthFilter;
        // Runs the line-width filter on the stroke result, producing the input for this filter's
        // own program.
        TextureFrameBuffer strokeFb2 = drawHelper2.drawFrameBuffer(lineWidthFilter, strokeFb, vtx2, texBuf2);

        if (!strokeFb2.isReady()) {
            return;
        }

        // Queued here, then applied by runPendingTasks once glUseProgram has made this program
        // current.
        queueFloat(this.lineWidthLocation, 1.0f);

        FrameBufferPool cache = FrameBufferCache.getInstance(this.context);
        // Pooled framebuffer at output size. It is cleared to opaque black (16384 is
        // GL_COLOR_BUFFER_BIT) before this program draws into it.
        TextureFrameBuffer composite = cache.obtain(width, height);
        GLES20.glBindFramebuffer(36160, composite.getFramebuffer());
        GlClear.clear(0, 0, width, height, 0f, 0f, 0f, 1.0f, 16384);
        GLES20.glUseProgram(this.program);
        runPendingTasks();
        GLES20.glUniformMatrix4fv(this.mvpLocation, 1, false, this.mvpMatrix, 0);

        FloatBuffer vBuf = QuadBuffers.quadVertices;
        FloatBuffer tBuf = QuadBuffers.textureVertices;

        ((Buffer) vBuf).position(0);
        GLES20.glVertexAttribPointer(this.positionLocation, 2, 5126, false, 0, vBuf);
        GLES20.glEnableVertexAttribArray(this.positionLocation);

        ((Buffer) tBuf).position(0);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, 5126, false, 0, tBuf);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);

        // Binds the line-width result on texture unit 3 (33987 is GL_TEXTURE3, 3553 is
        // GL_TEXTURE_2D) and points texture1Location at that unit.
        GLES20.glActiveTexture(33987);
        GLES20.glBindTexture(3553, strokeFb2.getTexture());
        GLES20.glUniform1i(this.texture1Location, 3);
        GLES20.glUniform1f(this.progressLocation, this.progress);
        applyUniforms();
        // Draws the quad as a four-vertex triangle strip (mode 5).
        GLES20.glDrawArrays(5, 0, 4);

        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(3553, 0);
        // The line-width framebuffer goes back to its owner once the composite holds its content.
        strokeFb2.releaseToOwner();

        // Frame scale is 1.2 until step 1. It then runs from 1.0 down to 0.95 by step 9 and up to
        // 0.98 by step 13. It holds at 0.98 until step 22, rises to 1.2 by step 27 and stays there
        // to the end.
        float scaleFactor;
        if (progress <= 0.030303031f) {
            scaleFactor = 1.2f;
        } else
        if (progress > 0.030303031f && progress <= 0.27272728f) {
            float smoothStep5 = GeometryUtils.smoothStep(0.030303031f, 0.27272728f, progress);
            scaleFactor = 1.0f - smoothStep5 * 0.05f;
        } else
        if (progress > 0.27272728f && progress <= 0.3939394f) {
            float smoothStep6 = GeometryUtils.smoothStep(0.27272728f, 0.3939394f, progress);
            scaleFactor = smoothStep6;
            scaleFactor *= 0.03f;
            scaleFactor += 0.95f;
        } else
        if (progress > 0.3939394f && progress <= 0.6666667f) {
            scaleFactor = 0.98f;
        } else
        if (progress > 0.6666667f && progress <= 0.8181818f) {
            float smoothStep7 = GeometryUtils.smoothStep(0.6666667f, 0.8181818f, progress);
            scaleFactor = smoothStep7;
            scaleFactor *= 0.22f;
            scaleFactor += 0.98f;
        } else {
            scaleFactor = 1.2f;
        }

        // Equal x and y scale about the centre, used as the frame filter's MVP matrix.
        float[] transformMatrix = new float[16];
        Matrix.setIdentityM(transformMatrix, 0);
        Matrix.scaleM(transformMatrix, 0, scaleFactor, scaleFactor, 1.0f);
        this.frameFilter.setMvpMatrix(transformMatrix);

        // The frame bitmap depends on the output size, rebuild it when that changes
        if (isTextureAspectMismatch(this.frameImage)) {
            this.frameImage.release();
            this.frameImage = null;
        }

        // This also covers the first draw, when no frame has been built yet.
        if (this.frameImage == null) {
            RoundedFrameOverlay overlay = new RoundedFrameOverlay();
            overlay.drawFrame(this.width, this.height);
            this.frameImage = overlay;
            Log.d(BlurFlashFilter.class.getSimpleName(), "Recreate frameImage");
        }

        this.frameFilter.setTexture(this.frameImage.texId, false);
        DrawHelper drawHelper3 = this.renderer;
        // Draws the composite through the scaled frame filter, with the rounded frame texture as
        // its second input.
        TextureFrameBuffer surfaceFB3 = drawHelper3.transformFrameBuffer(this.frameFilter, composite, Color.BLACK, vBuf, tBuf);

        if (!surfaceFB3.isReady()) {
            return;
        }

        if (this.focusTexture == null) {
            this.focusTexture = new UriTexture(this.context, GeometryUtils.drawableUri(
                this.context, "transitions_film_blur_flash_camera_focus"
            ));
        }
        UriTexture focusTexture = this.focusTexture;

        // The focus mark is 4/27 of the shorter output side, for example 160 pixels on a 1080x1920
        // output.
        float radius = Math.min(width, height) * 0.14814815f;
        float[] scaleMatrix = new float[16];
        Matrix.setIdentityM(scaleMatrix, 0);
        // Dividing by width and by height gives the mark the same pixel extent on both axes, even
        // in a non-square viewport.
        Matrix.scaleM(scaleMatrix, 0, radius / width, radius / height, 1.0f);
        GPUImageFilter focusFilter = this.focusFilter;
        focusFilter.setMvpMatrix(scaleMatrix);

        // Renders the scaled focus texture into its own framebuffer, which the alpha pass reads.
        TextureFrameBuffer surfaceFB4 = this.renderer.drawFilter(
            this.focusFilter, focusTexture.getTexId(), 0, vBuf, tBuf
        );

        SwitchTextureFilter alphaFilter = this.alphaFilter;
        // Opacity fades in to 0.3 by step 9, holds, then fades back to 0 between steps 25 and 32.
        float alpha = GeometryUtils.smoothStep(0.0f, 0.27272728f, progress) * 0.3f;
        alpha -= GeometryUtils.smoothStep(0.75757575f, 0.969697f, progress) * 0.3f;
        alphaFilter.setFloat(alphaFilter.intensityLocation, alpha);
        alphaFilter.setTexture(surfaceFB4.getTexture(), false);
        // Blends the focus framebuffer over the framed composite at that opacity in the final
        // render pass.
        this.renderer.renderToTarget(this.alphaFilter, surfaceFB3.getTexture(), sourceTexture, vBuf, tBuf);

        // Both intermediate framebuffers go back to their owners, and then the default framebuffer
        // is rebound.
        surfaceFB4.releaseToOwner();
        surfaceFB3.releaseToOwner();
        GLES20.glBindFramebuffer(36160, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(this.renderer);
        this.focusFilter.destroy();
        this.frameFilter.destroy();
        this.lineWidthFilter.destroy();
        this.alphaFilter.destroy();
        this.strokeFilter.destroy();

        // The lazily created frame and focus textures are released only if draw ever built them.
        if (this.frameImage != null) {
            this.frameImage.release();
        }
        if (this.focusTexture != null) {
            this.focusTexture.release();
        }
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        // Every child filter gets the new size. The frame overlay itself is rebuilt in draw once
        // its aspect no longer matches.
        super.onOutputSizeChanged(width, height);
        this.focusFilter.onOutputSizeChanged(width, height);
        this.frameFilter.onOutputSizeChanged(width, height);
        this.lineWidthFilter.onOutputSizeChanged(width, height);
        this.alphaFilter.onOutputSizeChanged(width, height);
        this.strokeFilter.onOutputSizeChanged(width, height);
    }

    @Override
    public final String getFragmentShader() {
        // The shader source is fetched from the native library by index.
        return GPUImageNativeLibrary.a(this.context, 173);
    }
}
