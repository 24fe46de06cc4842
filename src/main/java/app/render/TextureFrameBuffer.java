/*
 * Pairs a GL framebuffer with its color texture and tracks its size and owning pool. allocate
 * creates both objects through FrameBufferFactory and records the size and owner. releaseToOwner
 * returns the buffer to that pool for reuse, keeping its GL objects alive. release deletes the GL
 * objects and resets the ids to -1. isReady and matchesSize both depend on allocate having run.
 */
package app.render;

import android.opengl.GLES20;

import app.gpu.filter.FrameBufferFactory;

public class TextureFrameBuffer {
  public FrameBufferPool owner;
  /**
   * Single-element arrays so they can be passed straight to glDeleteFramebuffers and
   * glDeleteTextures.
   */
  public int[] framebufferIds = new int[] { -1 };
  public int[] textureIds = new int[] { -1 };
  public boolean allocated = false;

  public int width = -1;
  public int height = -1;

  public int getFramebuffer() {
    return framebufferIds[0];
  }

  public int getTexture() {
    return textureIds[0];
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder("TextureFrameBuffer{");
    sb.append("@").append(Integer.toHexString(hashCode()));
    sb.append(", mWidth=").append(width);
    sb.append(", mHeight=").append(height).append('}');
    return sb.toString();
  }

  public int byteSize() {
    // Assumes four bytes per pixel: 1080x1920 gives 8,294,400 bytes; unallocated -1 by -1 gives 4.
    return width * height * 4;
  }

  public boolean matchesSize(int w, int h) {
    return allocated && this.width == w && this.height == h;
  }

  public void bindAndViewport() {
    if (!allocated) {
      return;
    }
    // Binding is skipped if the id is not a framebuffer in the current GL context.
    if (GLES20.glIsFramebuffer(framebufferIds[0])) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0]);
      GLES20.glViewport(0, 0, width, height);
    }
  }

  public void releaseToOwner() {
    if (owner != null) {
      // Only hands the buffer back to the pool; it stays allocated, and only release deletes it.
      owner.put(this);
    }
  }

  public void allocate(FrameBufferPool owner, int width, int height) {
    // ids[0] is the framebuffer, ids[1] the attached texture
    int[] ids = FrameBufferFactory.createFrameBuffer(width, height);
    framebufferIds[0] = ids[0];
    textureIds[0] = ids[1];
    allocated = true;
    this.width = width;
    this.height = height;
    this.owner = owner;
  }

  public boolean isReady() {
    return allocated && width > 0 && height > 0
        && textureIds[0] != -1
        && framebufferIds[0] != -1;
  }

  public void release() {
    // The guard makes a repeated release a no-op.
    if (!allocated)
      return;
    allocated = false;
    GLES20.glDeleteTextures(textureIds.length, textureIds, 0);
    GLES20.glDeleteFramebuffers(framebufferIds.length, framebufferIds, 0);
    // Clearing the owner makes a later releaseToOwner do nothing.
    owner = null;
    textureIds[0] = -1;
    framebufferIds[0] = -1;
  }

  /**
   * One static instance, unallocated until allocate is called on it.
   */
  public static TextureFrameBuffer shared = new TextureFrameBuffer();
}
