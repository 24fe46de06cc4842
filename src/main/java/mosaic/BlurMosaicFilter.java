/*
 * Blurs the input into a pooled frame with a BlurFilter, using the mask hardness as blur size. It
 * then runs the blurred texture through the base mask shader into the output framebuffer. The
 * constructor initializes the blur filter and marks this filter initialized.
 */
package mosaic;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gpu.filter.BlurFilter;
import app.render.FrameBufferCache;
import app.render.FrameBufferPool;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class BlurMosaicFilter extends BaseMosaicFilter {

  public BlurFilter postFilter;

  public BlurMosaicFilter(Context context) {
    super(context, GPUImageNativeLibrary.a(context, 41));
    postFilter = new BlurFilter(mContext);
    postFilter.init();
    mIsInitialized = true;
  }

  @Override
  public final void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
    FrameBufferPool framebufferPool = FrameBufferCache.getInstance(mContext);
    TextureFrameBuffer renderFrame = framebufferPool.obtain(mOutputWidth, mOutputHeight);
    {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderFrame.getFramebuffer());
      postFilter.onOutputSizeChanged(mOutputWidth, mOutputHeight);
      postFilter.setOutputFrameBuffer(renderFrame.getFramebuffer());
      // Hardness serves as both the blur size here and the strength uniform in the base shader.
      postFilter.setBlurSize(params.hardness);

      GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
      GLES20.glClearColor(0f, 0f, 0f, 0f);
      postFilter.onDraw(textureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
    }
    int blurredTexture = renderFrame.getTexture();
    renderFrame.releaseToOwner();

    // The blur pass left its own framebuffer bound, so the output target and viewport are restored
    // before the masked draw.
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mOutputFrameBuffer);
    GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);
    GLES20.glClearColor(0f, 0f, 0f, 0f);
    super.onDraw(blurredTexture, cubeBuffer, textureBuffer);
  }

}
