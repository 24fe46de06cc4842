/*
 * Magnifies the image inside a shape mask around a centre point. When scale is positive and
 * rotation is below 0.01, a ShapeFilter draws the result directly from centre, size, opacity and
 * hardness uniforms. Otherwise the base mask chain runs with this class's shader. That shader
 * zooms around u_center by 1x–6x according to strength and keeps the input colour outside the
 * shape's transformed bounds. center must be set before drawing.
 */
package mosaic;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.filter.model.MaskProperty;
import filter.ShapeFilter;
import app.render.QuadBuffers;

public final class MagnifierFilter extends BaseMosaicFilter {

  public int centerLoc = -1;
  public ShapeFilter shapeFilter;
  /**
   * Holds x, y and radius in output-normalized coordinates; both draw paths read it, and y is
   * flipped on use.
   */
  public float[] center;

  @Override
  public final float getShapeFactor() {
    // Ignores the mask type, so computeScale always fits with factor 1.
    return 1f;
  }

  @Override
  public final void applyParams(MaskProperty params) {
    // The simple path only stores params and skips the mask chain; null params take the full path.
    boolean simpleMask = false;
    if (params != null) {
      if (params.scale > 0 && params.rotation < 0.01) {
        simpleMask = true;
      }
    }
    if (!simpleMask) {
      super.applyParams(params);
    } else {
      this.params = params;
    }
  }

  @Override
  public final void onDraw(int textureId, FloatBuffer cube, FloatBuffer texture) {
    boolean simpleMask = false;
    if (params.scale > 0 && params.rotation < 0.01) {
      simpleMask = true;
    }
    if (simpleMask) {
      // Simple mask: render straight through the shape filter
      int side = Math.max(mOutputWidth, mOutputHeight);

      shapeFilter.onOutputSizeChanged(mOutputWidth, mOutputHeight);
      shapeFilter.center = center;
      float w = (float) Math.max(shapeFilter.mOutputWidth, shapeFilter.mOutputHeight);

      float centers[] = new float[2];
      // Maps the centre into a square of side w centred on the output. For a 1080x1920 output, x 0
      // becomes 0.21875 and x 0.5 stays 0.5; y is flipped first.
      centers[0] = shapeFilter.center[0] * shapeFilter.mOutputWidth / w + 0.5f * (w - shapeFilter.mOutputWidth) / w;
      centers[1] = (1 - shapeFilter.center[1]) * shapeFilter.mOutputHeight / w + 0.5f * (w - shapeFilter.mOutputHeight) / w;

      shapeFilter.setFloatVec2(shapeFilter.centerLoc, centers);
      final MaskProperty params = this.params;
      float density = 0.2f;
      // Size is radius + offset + scale × radius × 0.2; for example, radius 0.2, offset 0 and
      // scale 1 give 0.24.
      float width = shapeFilter.center[2] + shapeFilter.offset;

      float scale = params.scale;
      if (scale <= 0) {
        width = shapeFilter.center[2];
      } else {
        width += scale * (shapeFilter.center[2] * density);
      }

      shapeFilter.setFloat(shapeFilter.sizeLoc, width);

      shapeFilter.setFloat(shapeFilter.radiusLoc, shapeFilter.center[2]);
      shapeFilter.layerId = params.layerId;
      shapeFilter.setFloat(shapeFilter.opacityLoc, params.opacity);
      shapeFilter.setFloat(shapeFilter.hardnessLoc, params.hardness);
      // A square viewport on the longer side keeps the shape's aspect, as in pass 1 of the base
      // chain.
      GLES20.glViewport((mOutputWidth - side) / 2, (mOutputHeight - side) / 2, side, side);
      GLES20.glClearColor(0f, 0f, 0f, 0f);
      shapeFilter.onDraw(textureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
    } else {
      super.onDraw(textureId, cube, texture);
    }
  }

  @Override
  public final void onDrawArraysPre() {
    super.onDrawArraysPre();

    // Sends the centre with y flipped, matching the simple path's conversion.
    setFloatVec2(centerLoc, new float[]{
      center[0], 1 - center[1]});
  }

  @Override
  public final void onInit() {
    super.onInit();
    centerLoc = GLES20.glGetUniformLocation(getProgram(), "u_center");
  }

  public MagnifierFilter(Context context) {
    // Inside the shape, the shader samples a zoom of slideValue(1, 6, strength): strength 0 gives
    // 1x and 0.5 gives 3.5x. It multiplies that sample by the mask alpha, which counts as zero
    // below 0.005, and by alpha.
    super(context, "precision highp float;\n" +
        "varying highp vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        "varying highp vec2 textureCoordinate2;\n" +
        "uniform sampler2D inputImageTexture2;\n" +
        "uniform vec2 u_inputSize;\n" +
        "uniform vec2 u_center;\n" +
        "uniform float u_strength;\n" +
        "uniform mat4 mShapeMatrix;\n" +
        "uniform  float alpha;\n" +
        "\n" +
        "float slideValue(float minValue, float maxValue, float progress) {\n" +
        "    return minValue + progress * (maxValue - minValue);\n" +
        "}\n" +
        "\n" +
        "vec4 magnifier(sampler2D sampler, vec2 uv) {\n" +
        "    vec2 center = u_center;\n" +
        "    center = clamp(center, 0.0, 1.0);\n" +
        "    uv -= center;\n" +
        "    uv *= 1.0 / slideValue(1.0, 6.0, u_strength);\n" +
        "    uv += center;\n" +
        "    return texture2D(sampler, uv);\n" +
        "}\n" +
        "void main() {\n" +
        "    highp vec4 coordinate = vec4(textureCoordinate2, 0.0, 1.0);\n" +
        "    coordinate = mShapeMatrix * coordinate;\n" +
        "    if (coordinate.x <0.0 || coordinate.x >1.0" +
        " ||coordinate.y <0.0 || coordinate.y >1.0){\n" +
        "        gl_FragColor =  texture2D(inputImageTexture, textureCoordinate);\n" +
        "        return;\n" +
        "    }\n" +
        "\n" +
        "    vec4 shapeColor = texture2D(inputImageTexture2, coordinate.xy);\n" +
        "    vec4 mixColor = magnifier(inputImageTexture, textureCoordinate);\n" +
        "\n" +
        "    float result = step(0.005, shapeColor.a) *shapeColor.a;\n" +
        "    gl_FragColor = result * mixColor * alpha;\n" +
        "}\n");

    // The shape filter for the simple path is created here, and the filter is flagged initialized
    // by hand.
    shapeFilter = new ShapeFilter(mContext);
    shapeFilter.init();

    mIsInitialized = true;
  }

}
