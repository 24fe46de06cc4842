package org.renrerix.gl;

import android.opengl.GLES20;

/** Stand-in for the render engine's framebuffer (the engine's native library is not here): a texture bound to a framebuffer. */
public class GLFramebuffer {

    public enum GLFramebufferMode {
        FBO_AND_TEXTURE
    }

    public static class GLTextureOptions {
    }

    private final GLSize size;
    private final int framebuffer;
    private final int texture;

    public GLFramebuffer(GLSize size) {
        this.size = GLSize.create(size);
        texture = GLUtils.createTexture();
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size.width, size.height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public GLSize getSize() {
        return size;
    }

    public int getFramebuffer() {
        return framebuffer;
    }

    public int getTexture() {
        return texture;
    }

    public void activateFramebuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glViewport(0, 0, size.width, size.height);
    }

    public void unActivieFrameBuffer() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    void release() {
        GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }
}
