/*
 * Two-input blend: the fragment shader mixes the first texture towards the second by mixValue,
 * whose location onInit looks up after the program is built.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Mixes the first input towards the second by the mix uniform. */
public class ProgressFilter2 extends GPUImageTwoInputFilter {
    public int mixLocation = -1;
    public int progressLocation = -1;

    public ProgressFilter2(Context context) {
        // A mixValue of 0 gives the first input and 1 the second; 0.25 gives a colour that is
        // three quarters first input and one quarter second.
        super(context, VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform lowp float mixValue;\n"
                + "uniform lowp float progress;\n"
                + "void main()\n"
                + "{\n"
                + "    gl_FragColor = mix(texture2D(inputImageTexture, textureCoordinate),\n"
                + "            texture2D(inputImageTexture2, textureCoordinate2), mixValue);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        mixLocation = GLES20.glGetUniformLocation(getProgram(), "mixValue");
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
    }
}
