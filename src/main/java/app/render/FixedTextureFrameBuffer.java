/*
 * Wraps an existing GL texture id with no framebuffer, letting it stand in wherever a
 * TextureFrameBuffer is expected. matchesSize always returns false, so size checks never pick it
 * for reuse. releaseToOwner does nothing, so it is never returned to a pool.
 */
package app.render;

import android.opengl.GLES20;

public final class FixedTextureFrameBuffer extends TextureFrameBuffer {
  public int textureId;
  public boolean ownsTexture;

  public FixedTextureFrameBuffer(int id, boolean takeOwnership) {
    super();
    textureId = id;
    ownsTexture = takeOwnership;
  }

  @Override
  public int getFramebuffer() {
    // There is no framebuffer to bind, so callers must only read the texture.
    throw new UnsupportedOperationException("No FrameBuffer");
  }

  @Override
  public int getTexture() {
    return textureId;
  }

  @Override
  public void releaseToOwner() {
  }

  @Override
  public boolean matchesSize(int w, int h) {
    // Always false, so pool lookups by size never reuse this wrapper.
    return false;
  }

  @Override
  public void allocate(FrameBufferPool owner, int width, int height) {
    // Only records the size; no GL objects are created and the owner is ignored.
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean isReady() {
    return textureId != -1;
  }

  @Override
  public void release() {
    // A texture the wrapper does not own is left alive, and textureId keeps its value, so isReady
    // stays true.
    if (ownsTexture) {
      GLES20.glDeleteTextures(1, new int[] { textureId }, 0);
      textureId = -1;
    }
  }
}
