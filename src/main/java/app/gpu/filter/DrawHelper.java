package app.gpu.filter;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.render.FrameBufferCache;
import app.render.TextureFrameBuffer;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Draws a filter into a pooled frame buffer of the filter's output size and hands that buffer
 * back; a frame buffer given as input goes back to its pool once it has been drawn from.
 */
public final class DrawHelper {
    public final Context context;

    public DrawHelper(Context context) {
        this.context = context;
    }

    public TextureFrameBuffer drawToFrameBuffer(GPUImageFilter filter, int textureId, FloatBuffer vertices, FloatBuffer coordinates) {
        return drawFilter(filter, textureId, 0, vertices, coordinates);
    }

    /** The target is cleared to clearColor (ARGB) before the filter draws. */
    public TextureFrameBuffer drawFilter(GPUImageFilter filter, int textureId, int clearColor, FloatBuffer vertices, FloatBuffer coordinates) {
        TextureFrameBuffer target = FrameBufferCache.getInstance(context)
                .obtain(filter.getOutputWidth(), filter.getOutputHeight());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target.getFramebuffer());
        GLES20.glViewport(0, 0, target.getWidth(), target.getHeight());
        GLES20.glClearColor(Color.red(clearColor) / 255f, Color.green(clearColor) / 255f,
                Color.blue(clearColor) / 255f, Color.alpha(clearColor) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.setOutputFrameBuffer(target.getFramebuffer());
        filter.onDraw(textureId, vertices, coordinates);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return target;
    }

    public TextureFrameBuffer drawFrameBuffer(GPUImageFilter filter, TextureFrameBuffer input, FloatBuffer vertices, FloatBuffer coordinates) {
        return transformFrameBuffer(filter, input, 0, vertices, coordinates);
    }

    public TextureFrameBuffer transformFrameBuffer(GPUImageFilter filter, TextureFrameBuffer input, int clearColor, FloatBuffer vertices, FloatBuffer coordinates) {
        TextureFrameBuffer target = drawFilter(filter, input.getTexture(), clearColor, vertices, coordinates);
        input.releaseToOwner();
        return target;
    }

    /** Draws into the given frame buffer, cleared to transparent, at the filter's output size. */
    public void renderToTarget(GPUImageFilter filter, int textureId, int frameBuffer, FloatBuffer vertices, FloatBuffer coordinates) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, filter.getOutputWidth(), filter.getOutputHeight());
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        filter.setOutputFrameBuffer(frameBuffer);
        filter.onDraw(textureId, vertices, coordinates);
    }
}
