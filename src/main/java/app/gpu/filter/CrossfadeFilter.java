/*
 * Blends two input textures by one weight uniform, whose location onInit looks up.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Crossfades from the first input to the second by weight. */
public class CrossfadeFilter extends GPUImageTwoInputFilter {
    public float weight;
    public int weightLocation = -1;

    public CrossfadeFilter(Context context) {
        // mix returns first*(1-weight) + second*weight per channel: weight 0 shows only the first
        // input, 1 only the second, and 0.25 gives 75% first and 25% second.
        super(context, VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform lowp float weight;\n"
                + "void main()\n"
                + "{\n"
                + "    gl_FragColor = mix(texture2D(inputImageTexture, textureCoordinate),\n"
                + "            texture2D(inputImageTexture2, textureCoordinate2), weight);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        // Looked up after super.onInit links the program; it stays -1 if the shader has no such
        // uniform.
        weightLocation = GLES20.glGetUniformLocation(getProgram(), "weight");
    }
}
