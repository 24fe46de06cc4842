/*
 * Composites two textures into one framebuffer with a single ImageFilter. The first pass draws the
 * input texture full-screen with an identity matrix, and the second draws the stored textureId
 * through mvpMatrix2 with a blend that scales the destination by one minus the source alpha. The
 * blend state is saved before the passes and restored after them. The ImageFilter is created
 * lazily by setSize or initialize, so one of these must run before draw, and release destroys it.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

import filter.ImageFilter;

import app.render.GlBlendState;
import app.render.QuadBuffers;

import util.MatrixUtils;

public final class OffscreenFilter extends BaseFilter {

    /**
     * Not assigned in this class; draw hands it to the second pass.
     */
    public float[] mvpMatrix2;
    public ImageFilter filter;
    /**
     * Starts at -1 until a caller supplies the second texture to composite.
     */
    public int textureId = -1;

    /**
     * When set, these flags make the input pass and the stored-texture pass use textureCoords
     * instead of textureVertices.
     */
    public boolean inputFlipped;
    public boolean textureFlipped;

    public OffscreenFilter(Context context) {
        super(context);
    }

    @Override
    public final boolean draw(int textureId, int frameBufferId) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId);

        filter.setOutputFrameBuffer(frameBufferId);
        GlBlendState.saveState();
        // Clears to transparent black so that areas neither pass covers stay empty.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        filter.setMvpMatrix(MatrixUtils.IDENTITY);
        if (inputFlipped) {
            filter.onDraw(textureId, QuadBuffers.quadVertices, QuadBuffers.textureCoords);
        } else {
            filter.onDraw(textureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        }

        // The result is dst * (1 - srcAlpha). A source alpha of 1 erases the first pass at that
        // pixel, and an alpha of 0.25 keeps 75% of it.
        GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        filter.setMvpMatrix(mvpMatrix2);

        if (textureFlipped) {
            filter.onDraw(this.textureId, QuadBuffers.quadVertices, QuadBuffers.textureCoords);
        } else {
            filter.onDraw(this.textureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
        }

        GlBlendState.restoreState();

        return true;
    }

    @Override
    public final void setSize(int width, int height) {
        // Repeating the same size returns here, so the ImageFilter is neither created nor resized
        // again.
        if (this.width == width && this.height == height) {
            return;
        }
        this.width = width;
        this.height = height;

        if (filter == null) {
            filter = new ImageFilter(context);
            filter.init();
        }
        if (filter != null) {
            filter.onOutputSizeChanged(width, height);
        }
    }

    public final void initialize() {
        if (initialized) {
            return;
        }

        if (filter == null) {
            filter = new ImageFilter(context);
            filter.init();
        }
        filter.init();
        initialized = true;
    }

    @Override
    public final void release() {
        // Nulling the field lets a later setSize with a new size build a fresh ImageFilter.
        if (filter != null) {
            filter.destroy();
            filter = null;
        }
    }
}
