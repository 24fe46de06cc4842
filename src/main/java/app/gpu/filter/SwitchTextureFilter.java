/*
 * Blends the second texture over the first with the source-over rule on premultiplied colours,
 * scaling the second by intensity first. onInit runs once the program is built, finds the two
 * uniforms and sets intensity 1 and premultiplied 1; setPremultiplied later switches the mode.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/**
 * Two-input pass of the transitions: the second texture drawn over the first at an intensity,
 * the two samplers swappable, the inputs premultiplied or not.
 */
public class SwitchTextureFilter extends GPUImageTwoInputFilter {
    /**
     * Uniform handles, -1 until onInit has looked them up.
     */
    public int intensityLocation = -1;
    public int premultipliedLocation = -1;

    public SwitchTextureFilter(Context context) {
        // Intensity scales alpha too: with over.a 0.8 and intensity 0.5 the top layer weighs 0.4
        // and the base keeps 0.6 of its colour.
        super(context, VERTEX_SHADER, "varying highp vec2 textureCoordinate;\n"
                + "varying highp vec2 textureCoordinate2;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D inputImageTexture2;\n"
                + "uniform lowp float intensity;\n"
                + "uniform int premultiplied;\n"
                + "void main()\n"
                + "{\n"
                + "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp vec4 over = texture2D(inputImageTexture2, textureCoordinate2);\n"
                + "    if (premultiplied == 0) {\n"
                + "        base.rgb *= base.a;\n"
                + "        over.rgb *= over.a;\n"
                + "    }\n"
                + "    over *= intensity;\n"
                + "    gl_FragColor = over + base * (1.0 - over.a);\n"
                + "}");
    }

    @Override
    public void onInit() {
        super.onInit();
        // getProgram is only valid once super.onInit has built the program.
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        premultipliedLocation = GLES20.glGetUniformLocation(getProgram(), "premultiplied");
        setFloat(intensityLocation, 1f);
        setInteger(premultipliedLocation, 1);
    }

    /**
     * False makes the shader multiply each input's rgb by its alpha before blending.
     */
    public void setPremultiplied(boolean premultiplied) {
        setInteger(premultipliedLocation, premultiplied ? 1 : 0);
    }
}
