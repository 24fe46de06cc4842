/*
 * createCurve turns control points into 256-entry tables for the four curve fields, and
 * updateCurves packs those tables into a 256x1 RGBA texture that the shader reads as its second
 * input. The upload is queued with runOnDraw, so it happens on the GL thread at the next draw.
 */
package app.gpu.filter;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * The curves pass of the tone chain: an RGB curve and one curve per channel, each through its
 * control points, baked into a 256x1 lookup texture read as the second texture.
 */
public class PointCurveFilter extends GPUImageTwoInputFilter {
    public boolean locked;
    public PointF[] rgbPoints, redPoints, greenPoints, bluePoints;
    public float[] rgbCurve, redCurve, greenCurve, blueCurve;

    /**
     * Texel i of the 256-wide table is centred at (i + 0.5) / 256, so scaling by 255 and adding
     * 0.5 lands a channel value of k/255 on texel k.
     */
    private static final String CURVES_FRAGMENT_SHADER = "" +
            "varying highp vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            "uniform sampler2D inputImageTexture2;\n" +
            "void main() {\n" +
            "    mediump vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    highp vec3 index = (color.rgb * 255.0 + 0.5) / 256.0;\n" +
            "    lowp float r = texture2D(inputImageTexture2, vec2(index.r, 0.5)).r;\n" +
            "    lowp float g = texture2D(inputImageTexture2, vec2(index.g, 0.5)).g;\n" +
            "    lowp float b = texture2D(inputImageTexture2, vec2(index.b, 0.5)).b;\n" +
            "    gl_FragColor = vec4(r, g, b, color.a);\n" +
            "}";

    public PointCurveFilter(Context context) {
        super(context, CURVES_FRAGMENT_SHADER);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** 256 values in 0..1, linear between the control points (x and y in 0..1, x rising). */
    public float[] createCurve(PointF[] points) {
        // Needs at least two points. For points (0,0), (0.5,0.8), (1,1) and i = 64: x is about
        // 0.251, k stops at 1, t is about 0.502 and the value is about 0.402.
        float[] curve = new float[256];
        for (int i = 0; i < 256; i++) {
            float x = i / 255f;
            int k = 1;
            while (k < points.length - 1 && points[k].x < x) {
                k++;
            }
            PointF a = points[k - 1];
            PointF b = points[k];
            // Clamping t holds x before the first point or past the last at that point's y; equal
            // x values take the earlier point's y.
            float t = b.x == a.x ? 0f : (x - a.x) / (b.x - a.x);
            curve[i] = Math.max(0f, Math.min(1f, a.y + (b.y - a.y) * Math.max(0f, Math.min(1f, t))));
        }
        return curve;
    }

    /** Each channel goes through its own curve and then the RGB curve. */
    public void updateCurves() {
        ByteBuffer table = ByteBuffer.allocateDirect(256 * 4);
        float[][] channels = {redCurve, greenCurve, blueCurve};
        for (int i = 0; i < 256; i++) {
            for (float[] channel : channels) {
                // A channel value of 0.5 picks rgbCurve[128]. The byte cast keeps the low eight
                // bits, which GL reads as unsigned 0..255.
                table.put((byte) Math.round(rgbCurve[Math.round(channel[i] * 255f)] * 255f));
            }
            table.put((byte) 255);
        }
        // The puts left the position at 1024, and glTexImage2D reads from the position.
        table.position(0);
        runOnDraw(() -> {
            int[] texture = {mInputImageTexture2};
            if (texture[0] == -1) {
                GLES20.glGenTextures(1, texture, 0);
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, table);
            setTexture(texture[0], true);
        });
    }
}
