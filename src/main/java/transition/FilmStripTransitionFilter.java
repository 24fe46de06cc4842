/*
 * Renders a film-strip transition in up to four GPU passes per frame. draw first runs the progress
 * mask on one of the two clip textures. Past 10% progress it lays a cropped film frame image and
 * then a drawn icon overlay on top, each through the texture-swapping filter. It then draws the
 * result with this shader while feeding it a piecewise horizontal shift. The frame texture and
 * icon overlay are built on first use and rebuilt when the output aspect no longer matches.
 * onOutputSizeChanged sizes the helper filters, and onDestroy destroys them along with both lazily
 * built textures.
 */
package transition;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import java.nio.FloatBuffer;
import java.util.Objects;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import gl.GlClear;
import app.gpu.filter.DrawHelper;
import app.gpu.filter.ProgressMaskFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import app.gpu.filter.SwitchTextureFilter;
import filter.CropFilter;
import app.render.BitmapSurface;
import app.render.GeometryUtils;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import texture.ImageLoader;
import texture.UriTexture;

public final class FilmStripTransitionFilter extends BaseTransitionFilter {
    public final SwitchTextureFilter rotationFilter;
    public final ProgressMaskFilter progressFilter;
    public final CropFilter vignetteFilter;
    public final DrawHelper pipeline;
    /**
     * Location of the shader's xTranslation uniform, looked up once on program, which the base
     * constructor must already have built.
     */
    public final int xTranslationLocation;
    public UriTexture frameSource;
    public Size outputSize2;
    public FrameOverlay overlay;

    public FilmStripTransitionFilter(Context context) {
        super(context);
        this.pipeline = new DrawHelper(context);
        this.vignetteFilter = new CropFilter(context);
        this.progressFilter = new ProgressMaskFilter(context, 1);
        this.rotationFilter = new SwitchTextureFilter(context);
        vignetteFilter.init();
        progressFilter.init();
        rotationFilter.init();
        rotationFilter.setSwitchTextures(true);
        progressFilter.setRotation(Rotation.NORMAL, false, true);
        rotationFilter.setRotation(Rotation.NORMAL, false, true);
        this.xTranslationLocation = GLES20.glGetUniformLocation(program, "xTranslation");
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(context, 94);
    }

    @Override
    public final void draw(int framebuffer) {
        if (!initialized) return;
        // The clip switches when (int)(47 * progress) reaches 24, near progress 0.511: at 0.5 the
        // index is 23 and texture1 is used, while at 0.52 it is 24 and texture2 takes over.
        int progressIndex = (int) (47F * progress);
        int currentTexture = progressIndex < 24 ? texture1Id : texture2Id;

        progressFilter.setFloat(progressFilter.progressLocation, progress);
        progressFilter.setTexture(currentTexture, false);
        TextureFrameBuffer inBlurred = pipeline.drawToFrameBuffer(progressFilter, currentTexture, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        if (!inBlurred.isReady()) return;

        // Up to progress 0.1 only the masked clip is shown. After that the cropped frame image is
        // laid over it and the icon overlay over that, each through rotationFilter against the
        // previous buffer.
        if (progress > 0.1F) {
            TextureFrameBuffer frame = pipeline.drawToFrameBuffer(vignetteFilter, getFrameTexture().getTexId(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            // If the frame pass fails, the masked buffer is released here before this frame is
            // given up.
            if (!frame.isReady()) {
                inBlurred.releaseToOwner();
                return;
            }
            rotationFilter.setTexture(frame.getTexture(), false);
            TextureFrameBuffer confirmBuffer = pipeline.drawFrameBuffer(rotationFilter, inBlurred, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            frame.releaseToOwner();
            if (!confirmBuffer.isReady()) return;
            rotationFilter.setTexture(getOverlay().texId, false);
            inBlurred = pipeline.drawFrameBuffer(rotationFilter, confirmBuffer, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
            if (!inBlurred.isReady()) return;
        }
        float translation;
        // x translation for the current progress range
        if (progress > 0.14893617f && progress <= 0.34042552f) {
            translation = (progress - 0.14893617f) / 0.19148937f * 1f;
        } else if (progress > 0.31914893f && progress <= 0.4893617f) {
            translation = 0.3f + (progress - 0.31914893f) / 0.17021276f * 0.7f;
        } else if (progress > 0.4893617f && progress <= 0.61702126f) {
            translation = (progress - 0.4893617f) / 0.12765957f * 1f;
        } else if (progress > 0.61702126f && progress <= 0.7659575f) {
            translation = (progress - 0.61702126f) / 0.14893617f * 0.9f;
        } else if (progress > 0.7659575f && progress <= 0.85106385f) {
            translation = 0.9f + (progress - 0.7659575f) / 0.08510638f * 0.1f;
        } else {
            translation = 0f;
        }
        // Queued rather than set, so it is applied in runPendingTasks after glUseProgram has bound
        // this program.
        queueFloat(xTranslationLocation, translation);

        // Clears the target to opaque black before the full-screen quad is drawn.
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

        // The composed buffer is bound on texture unit 3, and texture1Location is pointed at that
        // unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inBlurred.getTexture());
        GLES20.glUniform1i(texture1Location, 3);

        applyUniforms();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The final buffer goes back to its owner only after the draw call has used it.
        inBlurred.releaseToOwner();
    }

    /**
     * Returns the frame image texture and reloads it when the output aspect changes. Landscape art
     * is used when width exceeds height and portrait art otherwise, square output included. The
     * crop inset is half the short-to-long side ratio, capped at 0.3: 1080 by 1920 gives 0.5625 /
     * 2 = 0.281, while square output gives 0.5 and is capped at 0.3.
     */
    private UriTexture getFrameTexture() {
        if (isAspectMismatch(outputSize2)) {
            frameSource.release();
            frameSource = null;
        }
        if (frameSource == null) {
            outputSize2 = new Size(width, height);
            String drawable = width > height
                    ? "transitions_film_horizontal_frame_landscape"
                    : "transitions_film_horizontal_frame_portrait";
            frameSource = new UriTexture(context, GeometryUtils.drawableUri(context, drawable));
            float ms = Math.min((float) Math.min(width, height) / Math.max(width, height) / 2f, 0.3f);
            vignetteFilter.setImageSize(frameSource.getWidth(), frameSource.getHeight(), 1.2f);
            vignetteFilter.setInsets(ms, ms, ms, ms);
        }
        return frameSource;
    }

    /**
     * Builds the icon overlay once per aspect: three images (word, 13a and arrow) are drawn onto a
     * surface of the output size and uploaded into a FrameOverlay. Positions are laid out for a
     * 1920 px long side and scaled by longSide / 1920. At 1920 by 1080 the scale is 1 and the word
     * image fills (192, 10, 438, 38). Portrait output moves the images from the top and bottom
     * edges to the right and left edges.
     */
    private FrameOverlay getOverlay() {
        if (isTextureAspectMismatch(overlay)) {
            overlay.release();
            overlay = null;
        }
        if (overlay == null) {
            FrameOverlay p = new FrameOverlay(context);
            Size outputSize = new Size(width, height);
            float aspectFit = (float) outputSize.getWidth() / outputSize.getHeight();
            float resScale = Math.max(outputSize.getWidth(), outputSize.getHeight()) / 1920f;
            BitmapSurface surface = new BitmapSurface(outputSize.getWidth(), outputSize.getHeight());
            Canvas c = surface.canvas;

            String[] iconNames = aspectFit > 1f
                    ? new String[]{"transitions_film_horizontal_word_h", "transitions_film_horizontal_13a_h", "transitions_film_horizontal_arrow_h"}
                    : new String[]{"transitions_film_horizontal_word_v", "transitions_film_horizontal_13a_v", "transitions_film_horizontal_arrow_v"};
            Bitmap[] icons = new Bitmap[iconNames.length];
            for (int i = 0; i < icons.length; ++i) {
                icons[i] = new ImageLoader(p.context).loadBitmap(p.context, GeometryUtils.drawableUri(p.context, iconNames[i]));
            }
            Size captureSize = new Size(c.getWidth(), c.getHeight());
            float captureAspect = (float) captureSize.getWidth() / captureSize.getHeight();
            RectF[] destinations = captureAspect > 1f
                    ? new RectF[]{
                    new RectF(resScale * 192, resScale * 10, resScale * 438, resScale * 38),
                    new RectF(resScale * 1594, resScale * 10, resScale * 1722, resScale * 38),
                    new RectF(resScale * 1190, captureSize.getHeight() - resScale * 36, resScale * 1324, captureSize.getHeight() - resScale * 18)
            }
                    : new RectF[]{
                    new RectF(captureSize.getWidth() - resScale * 35, resScale * 192, captureSize.getWidth() - resScale * 7, resScale * 438),
                    new RectF(captureSize.getWidth() - resScale * 36, resScale * 1594, captureSize.getWidth() - resScale * 8, resScale * 1722),
                    new RectF(resScale * 10, resScale * 1190, resScale * 28, resScale * 1324),
            };
            // Icons that did not load are skipped; the loop count matches the three names and the
            // three destinations.
            for (int i = 0; i < 3; ++i) {
                Bitmap icon = icons[i];
                if (icon != null) {
                    c.drawBitmap(icon, null, destinations[i], p.paint);
                }
            }
            p.update(surface.bitmap, false);
            surface.recycle();
            overlay = p;
        }
        return overlay;
    }

    @Override
    public final void onOutputSizeChanged(int w, int h) {
        super.onOutputSizeChanged(w, h);
        vignetteFilter.onOutputSizeChanged(w, h);
        progressFilter.onOutputSizeChanged(w, h);
        rotationFilter.onOutputSizeChanged(w, h);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Objects.requireNonNull(pipeline);
        rotationFilter.destroy();
        progressFilter.destroy();
        vignetteFilter.destroy();
        if (frameSource != null) {
            frameSource.release();
        }
        if (overlay != null) {
            overlay.release();
        }
    }
}
