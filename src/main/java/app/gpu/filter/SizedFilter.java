package app.gpu.filter;

import android.content.Context;
import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Draws its second texture, an image of a given size, scaled to cover the output while keeping
 * its aspect.
 */
public class SizedFilter extends GPUImageTwoInputFilter {
    public float sourceWidth = 1f;
    public float sourceHeight = 1f;

    public SizedFilter(Context context) {
        super(context, VERTEX_SHADER, "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "void main()\n"
                + "{\n"
                + "    gl_FragColor = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "}");
    }

    public void setSize(float width, float height) {
        sourceWidth = width;
        sourceHeight = height;
    }

    /** Scales the quad so the source covers width x height with its aspect kept. */
    public void setOutputSize(int width, int height) {
        onOutputSizeChanged(width, height);
        float scale = Math.max(width / sourceWidth, height / sourceHeight);
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        Matrix.scaleM(matrix, 0, sourceWidth * scale / width, sourceHeight * scale / height, 1f);
        setMvpMatrix(matrix);
    }
}
