/*
 * Stateless helpers for sizing, fitting, bounding and interpolation used by rendering code.
 * Several methods turn a matrix into the four pixel-space corners via toPixelCoords and then
 * derive bounds, scale, rotation or size from those corners.
 */
package app.render;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.util.SizeF;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

import app.geometry.IntSize;
import util.MatrixUtils;
import app.ui.util.ViewUtils;

public final class GeometryUtils {

  /**
   * Largest size with the given width/height ratio inside the frame. For 1000x500 with ratio 1, 1
   * > 2 is false, so width becomes 500 (500x500); with ratio 4, 4 > 2, so height becomes 250
   * (1000x250).
   */
  public static SizeF fitSize(int frameWidth, int frameHeight, float ratio) {
    float maxW = frameWidth;
    float maxH = frameHeight;
    if (ratio > maxW / maxH) {
      maxH = maxW / ratio;
    } else {
      maxW = maxH * ratio;
    }
    return new SizeF(maxW, maxH);
  }

  /**
   * Shrinks one side of current to reach the ratio. For 400x300 (ratio 1.33) with ratio 1, width
   * becomes 300, giving 300x300.
   */
  public static SizeF fitToAspect(SizeF current, float ratio) {
    float cr = current.getWidth() / current.getHeight();

    float outW = current.getWidth();
    float outH = current.getHeight();

    if (ratio > cr) {
      outH = current.getWidth() / ratio;
    } else {
      outW = current.getHeight() * ratio;
    }

    return new SizeF(outW, outH);
  }

  /**
   * Scales current, keeping its ratio, until it touches the container on the tighter axis. For
   * 200x100 in 300x300, wRatio 1.5 < hRatio 3, so height becomes 300/2, giving 300x150. Equal
   * ratios return the container size.
   */
  public static SizeF fitWithin(SizeF current, SizeF containerSize) {
    final float ratio = current.getWidth() / current.getHeight();

    float outW = containerSize.getWidth();
    float outH = containerSize.getHeight();

    float wRatio = containerSize.getWidth() / current.getWidth();
    float hRatio = containerSize.getHeight() / current.getHeight();

    if (hRatio < wRatio) {
      outW = containerSize.getHeight() * ratio;
    } else if (wRatio < hRatio) {
      outH = containerSize.getWidth() / ratio;
    }
    return new SizeF(outW, outH);
  }

  /**
   * Same rule as fitSize, with the result truncated toward zero to ints.
   */
  public static IntSize fitCanvasSize(IntSize canvasSize, float ratio) {
    float outW = canvasSize.width;
    float outH = canvasSize.height;

    if (ratio > outW / outH) {
      outH = outW / ratio;
    } else {
      outW = outH * ratio;
    }

    return new IntSize((int) outW, (int) outH);
  }

  public static boolean isValidBitmap(Bitmap bitmap) {
    return bitmap != null && !bitmap.isRecycled();
  }

  public static float clamp(float val, float min, float max) {
    return Math.min(Math.max(val, min), max);
  }

  public static boolean inRange(double d, double start, double end) {
    return d >= start && d <= end;
  }

  /**
   * Returns how many halvings of target still stay above the limit, not the sample size itself.
   * For outputs above 360 the limit is 75% of the output. Example: target 4000, output 1000, limit
   * 750: 2000 and 1000 pass and 500 stops, so the result is 2.
   */
  public static int sampleSizeFor(int target, int outputSize) {
    float limit = outputSize > 360 ? 0.75f * outputSize : outputSize;
    int ss = 0;
    while ((target /= 2) > limit) {
      ss++;
    }
    return ss;
  }

  public static RectF rectFromSize(float left, float top, float w, float h) {
    return new RectF(left, top, left + w, top + h);
  }

  public static RectF rectCentered(PointF centerPoint, SizeF size) {
    float hw = size.getWidth() * 0.5f;
    float hh = size.getHeight() * 0.5f;
    return new RectF(centerPoint.x - hw, centerPoint.y - hh, centerPoint.x + hw, centerPoint.y + hh);
  }

  // returns the four corners in pixels: [x0, y0, x1, y1, x2, y2, x3, y3]
  public static float[] toPixelCoords(IntSize size, float[] matrix) {
    // Maps normalized vertices in [-1, 1] to pixels, flipping y so +1 is row 0. Vertex (-1, 1)
    // becomes (0, 0) and (1, -1) becomes (width, height).
    final float[] positions = new float[4 * 2];
    int p = 0;
    final float[] v = MatrixUtils.mapVertices(null, matrix);
    for (int i = 0; i < 4; i++) {
      positions[p] = (v[2 * i] + 1.0f) / 2.0f * size.width;
      p++;
      positions[p] = (1.0f - v[2 * i + 1]) / 2.0f * size.height;
      p++;
    }
    return positions;
  }

  public static float nextRandomFloat(int seed) {
    // The remainder is at most 9999999, so a non-negative native value maps into [0, 1]; a
    // negative one gives a negative result.
    float r = (float) (GPUImageNativeLibrary.nativeRandome(seed) % 10000000) / 9999999;
    return r;
  }

  /**
   * Axis-aligned pixel rectangle enclosing all four transformed corners.
   */
  public static RectF boundingRect(IntSize size, float[] matrix) {
    float[] pixelCoords = toPixelCoords(size, matrix);
    float w0 = Float.MAX_VALUE;
    float h0 = Float.MAX_VALUE;
    float w1 = -Float.MAX_VALUE;
    float h1 = -Float.MAX_VALUE;
    for (int i = 0; i < 4; i++) {
      float wi = pixelCoords[2 * i];
      float hi = pixelCoords[2 * i + 1];
      w0 = Math.min(wi, w0);
      h0 = Math.min(hi, h0);
      w1 = Math.max(wi, w1);
      h1 = Math.max(hi, h1);
    }
    return new RectF(w0, h0, w1, h1);
  }

  public static double radiansToDegrees(double r) {
    return r * 180.0 / Math.PI;
  }

  public static Uri drawableUri(Context context, String name) {
    Uri baseUri = new Uri.Builder()
      .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
      .authority(context.getPackageName())
      .appendPath("drawable")
      .appendPath(name)
      .build();
    return baseUri;
  }

  public static List<Uri> drawableUris(
    Context context, String fileNameTemplate, int count
  ) {
    ArrayList<Uri> uris = new ArrayList<>();
    for (int i = 0; i < count; i++) {
      // Locale.ENGLISH keeps formatted digits ASCII whatever the device locale is.
      String fileName = String.format(Locale.ENGLISH, fileNameTemplate, i);
      uris.add(drawableUri(context, fileName));
    }
    return uris;
  }

  /**
   * Maps the origin (0, 0) through matrix with MatrixUtils.multiplyPoint.
   */
  public static float[] transformPoint(float[] matrix) {
    float[] origin = new float[] { 0, 0 };
    float[] result = new float[2];
    MatrixUtils.multiplyPoint(matrix, origin, result);
    return result;
  }

  /**
   * Two-segment interpolation: t in [0, 0.5) runs v0 to v1 and t in [0.5, 1] runs v1 to v2. With
   * 0, 10, 0: t 0.25 gives 5 and t 0.75 gives 10 + 0.5 * (-10) = 5. Both sides are computed and c
   * selects one.
   */
  public static double lerpPingPong(double v0, double v1, double v2, double t) {
    double lhs = v0 + (t * 2.0d) * (v1 - v0);
    double rhs = v1 + ((t - 0.5d) * 2.0d) * (v2 - v1);
    final double c = t < 0.5d ? 0.0d : 1.0d;
    return lhs * (1 - c) + rhs * c;
  }

  /**
   * Returns 0 when value is below t and 1 otherwise, so t itself maps to 1.
   */
  public static float stepOf(float t, float value) {
    return value < t ? 0f : 1f;
  }

  /**
   * Float version of lerpPingPong, with stepOf selecting the segment.
   */
  public static float lerpPingPongFloat(float v0, float v1, float v2, float t) {
    float lhs = v0 + (t * 2.0f) * (v1 - v0);
    float rhs = v1 + ((t - 0.5f) * 2.0f) * (v2 - v1);
    return lhs * (1 - stepOf(0.5f, t)) + rhs * stepOf(0.5f, t);
  }

  // t in range [0, 1]
  public static float smoothStep(float edge0, float edge1, float x) {
    // Hermite curve 3t^2 - 2t^3. With edges 0 and 1 and x 0.25, the result is 0.0625 * 2.5 =
    // 0.15625.
    float t = clamp((x - edge0) / (edge1 - edge0), 0, 1);
    return t * t * (3 - 2 * t);
  }

  /**
   * Divides the first-to-second corner distance by the width, and the first-to-third corner
   * distance by the height. A zero width or height divides by zero.
   */
  public static float[] transformedScale(float[] mat, IntSize size) {
    float[] localPts = new float[] {
        0, 0, size.width, 0,
        0, size.height, size.width, size.height
    };
    float[] pixelCoords = toPixelCoords(size, mat);
    float w0 = ViewUtils.segmentLength(pixelCoords[0], pixelCoords[1], pixelCoords[2], pixelCoords[3]);
    float w1 = ViewUtils.segmentLength(localPts[0], localPts[1], localPts[2], localPts[3]);

    float h0 = ViewUtils.segmentLength(pixelCoords[0], pixelCoords[1], pixelCoords[4], pixelCoords[5]);
    float h1 = ViewUtils.segmentLength(localPts[0], localPts[1], localPts[4], localPts[5]);

    return new float[] {
        w0 / w1,
        h0 / h1
    };
  }

  /**
   * Passes the untransformed rectangle corners and the transformed pixel corners to
   * ViewUtils.angleBetweenSegments.
   */
  public static float transformedRotation(float[] mat, IntSize size) {
    final float[] localPts = new float[] {
        0, 0, size.width, 0,
        0, size.height, size.width, size.height
    };
    final float[] pixelCoords = toPixelCoords(size, mat);
    return ViewUtils.angleBetweenSegments(localPts, pixelCoords);
  }

  /**
   * Width comes from corners 0 to 1, height from corners 1 to 3. Both are truncated to int.
   */
  public static IntSize transformedSize(IntSize size, float[] mat) {
    float[] pixelCoords = toPixelCoords(size, mat);
    int w1 = (int) ViewUtils.segmentLength(pixelCoords[0], pixelCoords[1], pixelCoords[2], pixelCoords[3]);
    int h1 = (int) ViewUtils.segmentLength(pixelCoords[2], pixelCoords[3], pixelCoords[6], pixelCoords[7]);
    return new IntSize(w1, h1);
  }
}
