/*
 * Composites a shape mask over the input image on the GPU. applyParams loads the bitmap for the
 * mask type and runs it through a chain of offscreen passes: a user-transform pass, an optional
 * scale and overlay pair when rotation is at least 0.01, and a final rescale. It keeps the last
 * frame as the second texture. onDraw binds the input as texture 0 and that mask as texture 2,
 * sends the uniforms in onDrawArraysPre, draws one strip and then releases the mask frame. onInit
 * must run before applyParams, and each draw uses the mask built by the applyParams call before
 * it.
 */
package mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.text.TextUtils;

import java.nio.FloatBuffer;

import app.filter.model.MaskProperty;
import com.camerasideas.instashot.R;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import app.gpu.filter.FrameBufferFactory;
import filter.GpuFilter;
import filter.OverlayFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;
import texture.TextureInfo;
import app.render.FixedTextureFrameBuffer;
import app.render.FrameBufferCache;
import app.render.FrameBufferPool;
import app.render.GeometryUtils;
import app.render.QuadBuffers;
import app.render.TextureFrameBuffer;
import app.ui.util.ViewUtils;
import app.util.BitmapUtils;
import util.DeviceUtils;
import util.MatrixUtils;

public abstract class BaseMosaicFilter extends GpuFilter {

  /**
   * Last applied mask settings; its type decides whether the shape bitmap is reloaded, and its
   * hardness is re-sent on every draw.
   */
  public MaskProperty params;
  /**
   * Texture holding the decoded shape bitmap; it is the source of the first frame in the
   * applyParams chain.
   */
  public final TextureInfo mosaicBitmap;
  /**
   * Set by onOutputSizeChanged and sent as u_inputSize on each draw, so a size change must happen
   * before the first draw.
   */
  public PointF outputSize;

  /**
   * Uniform locations stay -1 until onInit looks them up.
   */
  public int inputSizeLoc = -1;
  public int strengthLoc = -1;
  public int shapeMatrixLoc = -1;
  public int lowDeviceLoc = -1;
  public boolean lowDevice;

  /**
   * Copy of params.matrix; it drives pass 1's MVP and computeScale, and it becomes mShapeMatrix
   * when drawing.
   */
  public float[] textureMatrix = new float[16];
  public final float[] mvpMatrix = new float[16];

  public OverlayFilter overlayFilter;
  public GPUImageFilter baseFilter;
  /**
   * Frame that owns the current mask texture; it is set at the end of applyParams and released
   * after each draw.
   */
  public TextureFrameBuffer currentFrame;
  /**
   * Pool the chain takes frames from; it is fetched lazily in applyParams.
   */
  public FrameBufferPool framebufferPool;

  public BaseMosaicFilter(Context context, String fragmentShader) {
    super(context, fragmentShader);
    this.mosaicBitmap = new TextureInfo();
    lowDevice = DeviceUtils.isLowDevice(context);
  }

  /**
   * A mask texture owned by a pooled frame goes back to the pool through release(); the texture is
   * deleted directly only when no frame owns it.
   */
  public final void releaseSecondTexture() {
    if (mInputImageTexture2 != -1) {
      if (this.currentFrame == null) {
        int textures[] = new int[1];
        textures[0] = mInputImageTexture2;
        GLES20.glDeleteTextures(1, textures, 0);
        FrameBufferFactory.checkError("glDeleteTextures");
      }
      mInputImageTexture2 = -1;
    }
    TextureFrameBuffer currentFrame = this.currentFrame;
    if (currentFrame != null) {
      currentFrame.release();
      this.currentFrame = null;
    }
  }

  /**
   * Maps the quad's top edge endpoints (-1,1) and (1,1) through textureMatrix and measures that
   * length. It divides the length by a base width (0.6 × fitted width ÷ stdWidth), clamps the
   * ratio to [1, 10/3] and returns its reciprocal, so the result lies in [0.3, 1]. For example, a
   * ratio of 5 clamps to 3.333 and gives 0.3.
   */
  public final float computeScale() {
    final float[] input = new float[2];
    input[0] = -1;
    input[1] = 1;
    float[] outLeft = new float[2];
    MatrixUtils.multiplyPoint(textureMatrix, input, outLeft);

    input[0] = 1;
    input[1] = 1;
    float[] outRight = new float[2];
    MatrixUtils.multiplyPoint(textureMatrix, input, outRight);

    final float width = ViewUtils.segmentLength(outLeft[0], outLeft[1], outRight[0], outRight[1]);

    // The reference width is at least 1080: a 720x1280 output gives 1280, and a 640x480 output
    // gives 1080.
    final int stdWidth = Math.max(1080, Math.max(mOutputWidth, mOutputHeight));

    final float stdScale = 0.6f;

    final float baseWidth = stdScale * GeometryUtils.fitSize(mOutputWidth, mOutputHeight, getShapeFactor()).getWidth() / stdWidth;

    float scale = width / baseWidth;

    scale = Math.max(1, scale);
    scale = Math.min(10f / 3f, scale);
    return 1f / scale;
  }

  /**
   * Per-type factor passed to fitSize in computeScale; any type not listed uses 1.
   */
  public float getShapeFactor() {
    switch (params.type) {
      case 2:
        return 1.1f;
      case 3:
        return 1.33f;
      case 4:
        return 0.854f;
      default:
        return 1f;
    }
  }

  public void applyParams(MaskProperty params) {
    // Reloads the shape when no texture exists yet or when the type differs from the previously
    // applied params.
    if (mosaicBitmap.texId == -1 || (this.params != null && this.params.type != params.type)) {
      mosaicBitmap.release();
      String resName;
      // Unknown types fall back to the square shape.
      switch (params.type) {
        case 0:
          resName = "mosaic_square";
          break;
        case 1:
          resName = "mosaic_round";
          break;
        case 2:
          resName = "mosaic_heart";
          break;
        case 3:
          resName = "mosaic_oval";
          break;
        case 4:
          resName = "mosaic_drop";
          break;
        default:
          resName = "mosaic_square";
          break;
      }

      Bitmap bitmap;
      if (!TextUtils.isEmpty(resName)) {
        // Resolves the drawable at runtime from its name in this app's package.
        int resId = mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName());
        bitmap = BitmapUtils.decodeResource(mContext.getResources(), resId);
      } else {
        bitmap = BitmapUtils.decodeResource(mContext.getResources(), R.drawable.mosaic_square);
      }
      mosaicBitmap.update(bitmap, false);
      if (framebufferPool == null) framebufferPool = FrameBufferCache.getInstance(mContext);
    }
    // The helper filters must know the current output size before the chain draws with them.
    overlayFilter.onOutputSizeChanged(mOutputWidth, mOutputHeight);
    baseFilter.onOutputSizeChanged(mOutputWidth, mOutputHeight);

    this.params = params;
    setFloat(strengthLoc, params.hardness);
    setAlpha(params.opacity);
    // params.matrix must hold no more than 16 values, or arraycopy throws.
    System.arraycopy(params.matrix, 0, textureMatrix, 0, params.matrix.length);
    // This default is only temporary, because onDrawArraysPre sends textureMatrix as the shape
    // matrix.
    setUniformMatrix4f(shapeMatrixLoc, MatrixUtils.DEFAULT_TRANSFORM);

    // Starts the chain from the shape texture at output size. Each pass below takes a fresh pooled
    // frame of the same size, draws the previous frame's texture into it and then hands the
    // previous frame back with releaseToOwner.
    currentFrame = new FixedTextureFrameBuffer(mosaicBitmap.texId, false);

    currentFrame.width = mOutputWidth;
    currentFrame.height = mOutputHeight;

    {
      // Pass 1 draws the shape into a centred square viewport whose side is the longer output side,
      // so the shape keeps its aspect under the transform. Example:
      // 1080x1920 gives viewport (-420, 0, 1920, 1920).
      TextureFrameBuffer oldFrame = currentFrame;
      currentFrame = framebufferPool.obtain(oldFrame.getWidth(), oldFrame.getHeight());
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFrame.getFramebuffer());
      GLES20.glClearColor(0f, 0f, 0f, 0f);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

      final int side = Math.max(oldFrame.getWidth(), oldFrame.getHeight());

      GLES20.glViewport((oldFrame.getWidth() - side) / 2, (oldFrame.getHeight() - side) / 2, side, side);

      // Builds the MVP from the user transform, so the shape is placed, scaled and rotated as the
      // mask describes.
      MatrixUtils.computeMvp(textureMatrix, mvpMatrix);

      baseFilter.setMvpMatrix(mvpMatrix);
      baseFilter.onDraw(oldFrame.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
      oldFrame.releaseToOwner();
    }

    // Pass 2 runs only when rotation is at least 0.01 and shrinks the shape uniformly by
    // computeScale.
    if (params.rotation >= 0.01f) {
      TextureFrameBuffer oldFrame = currentFrame;
      currentFrame = framebufferPool.obtain(oldFrame.getWidth(), oldFrame.getHeight());
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFrame.getFramebuffer());
      GLES20.glClearColor(0f, 0f, 0f, 0f);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

      GLES20.glViewport(0, 0, oldFrame.getWidth(), oldFrame.getHeight());

      Matrix.setIdentityM(mvpMatrix, 0);
      MatrixUtils.scaleMatrix(mvpMatrix, computeScale(), computeScale());
      baseFilter.setMvpMatrix(mvpMatrix);
      baseFilter.onDraw(oldFrame.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
      oldFrame.releaseToOwner();
    }

    if (params.rotation >= 0.01f) {
      TextureFrameBuffer oldFrame = currentFrame;
      currentFrame = framebufferPool.obtain(oldFrame.getWidth(), oldFrame.getHeight());
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFrame.getFramebuffer());
      GLES20.glClearColor(0f, 0f, 0f, 0f);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

      GLES20.glViewport(0, 0, oldFrame.getWidth(), oldFrame.getHeight());

      Matrix.setIdentityM(mvpMatrix, 0);
      // The overlay pass draws into the new frame, using params.rotation as its strength along
      // with the constant 2.
      overlayFilter.setOutputFrameBuffer(currentFrame.getFramebuffer());
      overlayFilter.setStrength(params.rotation, 2f);
      overlayFilter.onDraw(oldFrame.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
      oldFrame.releaseToOwner();
    }

    // The final pass scales by 1/scale and so undoes pass 2's shrink. For example, computeScale
    // 0.5 halves the shape in pass 2 and doubles it here. With rotation below 0.01 the scale is 1
    // and the pass is a plain copy.
    float scale = 1f;
    if (params.rotation >= 0.01f) {
      scale = computeScale();
    }
    {
      TextureFrameBuffer oldFrame = currentFrame;
      currentFrame = framebufferPool.obtain(oldFrame.getWidth(), oldFrame.getHeight());
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, currentFrame.getFramebuffer());
      GLES20.glClearColor(0f, 0f, 0f, 0f);
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

      // Matches the frame size, since every frame in the chain was obtained at output size.
      GLES20.glViewport(0, 0, mOutputWidth, mOutputHeight);

      Matrix.setIdentityM(mvpMatrix, 0);
      Matrix.scaleM(mvpMatrix, 0, 1.0f / scale, 1.0f / scale, 1);
      baseFilter.setMvpMatrix(mvpMatrix);
      baseFilter.onDraw(oldFrame.getTexture(), QuadBuffers.quadVertices, QuadBuffers.textureVertices);
      oldFrame.releaseToOwner();
    }

    // The final frame's texture becomes the second input, and currentFrame is kept so
    // releaseSecondTexture returns it to the pool instead of deleting it.
    mInputImageTexture2 = currentFrame.getTexture();
  }


  @Override
  public void onDrawArraysPre() {
    super.onDrawArraysPre();

    // Mask uniforms are re-sent on every draw while this program is bound.
    setFloatVec2(inputSizeLoc, new float[]{
      outputSize.x, outputSize.y});

    GLES20.glUniform1f(mAlphaPosition, mAlpha);

    setFloat(strengthLoc, params.hardness);

    GLES20.glUniform1i(lowDeviceLoc, lowDevice ? 1 : 0);

    // Sends the user transform, replacing the default matrix set in applyParams.
    setUniformMatrix4f(shapeMatrixLoc, textureMatrix);
  }

  @Override
  public void onInit() {
    super.onInit();
    {
      // Helper filters are created only once and survive repeated onInit calls until onDestroy.
      if (overlayFilter == null) {
        overlayFilter = new OverlayFilter(mContext);
        overlayFilter.init();
      }
      if (baseFilter == null) {
        baseFilter = new GPUImageFilter(mContext);
        baseFilter.init();
      }
    }
    inputSizeLoc = GLES20.glGetUniformLocation(getProgram(), "u_inputSize");
    strengthLoc = GLES20.glGetUniformLocation(getProgram(), "u_strength");
    lowDeviceLoc = GLES20.glGetUniformLocation(getProgram(), "lowDevice");
    shapeMatrixLoc = GLES20.glGetUniformLocation(mGLProgId, "mShapeMatrix");
    setRotation(Rotation.NORMAL, false, true);
  }

  @Override
  public void onDraw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
    // The program is bound before pending tasks run, so queued uniform updates target it; an
    // uninitialized filter stops after running them.
    GLES20.glUseProgram(mGLProgId);
    runPendingOnDrawTasks();
    if (!mIsInitialized) {
      return;
    }
    vertexBuffer.position(0);
    GLES20.glVertexAttribPointer(mGLAttribPosition, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    GLES20.glEnableVertexAttribArray(mGLAttribPosition);
    textureBuffer.position(0);
    GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
    GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
    if (textureId != -1 && mGLUniformTexture != -1) {
      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
      GLES20.glUniform1i(mGLUniformTexture, 0);
    }
    onDrawArraysPre();

    // Binds the mask from applyParams with its own texture coordinates.
    enableSecondTexture(mInputImageTexture2, getTextureCoordinatesBuffer2());
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

    GLES20.glDisableVertexAttribArray(mGLAttribPosition);
    GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
    if (mGLAttribTextureCoordinate2 != -1) {
      GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate2);
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GLES20.GL_NONE);
    // Returns the mask frame after drawing, so the next draw needs a new applyParams.
    releaseSecondTexture();
  }


  @Override
  public final void onOutputSizeChanged(final int width, final int height) {
    super.onOutputSizeChanged(width, height);
    // The uniform update is queued until the program is next bound in onDraw.
    this.outputSize = new PointF(width, height);
    setFloatVec2(inputSizeLoc, new float[]{
      this.outputSize.x, this.outputSize.y});
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    releaseSecondTexture();
    if (mosaicBitmap != null)
      mosaicBitmap.release();
    if (overlayFilter != null) {
      overlayFilter.destroy();
      overlayFilter = null;
    }
    if (baseFilter != null) {
      baseFilter.destroy();
      baseFilter = null;
    }
  }

  @Override
  public final void setAlpha(float alpha) {
    super.setAlpha(alpha);
    // Also writes the uniform directly, in addition to the superclass handling.
    GLES20.glUniform1f(mAlphaPosition, mAlpha);
  }

}
