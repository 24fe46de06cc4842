/*
 * Layers a second texture over the first with the source-over rule.
 */
package app.gpu.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Two-input pass that draws the second texture over the first by its alpha. */
public class BlendFilter extends GPUImageTwoInputFilter {
    /**
     * The rule treats over as premultiplied: half-transparent red (0.5,0,0,0.5) on opaque white
     * (1,1,1,1) gives 0.5+1*0.5 = 1 red, 0.5 green and blue, and alpha 1.
     */
    public static final String NORMAL_BLEND_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "varying highp vec2 textureCoordinate2;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main()\n"
            + "{\n"
            + "    lowp vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    lowp vec4 over = texture2D(inputImageTexture2, textureCoordinate2);\n"
            + "    gl_FragColor = over + base * (1.0 - over.a);\n"
            + "}";

    public BlendFilter(Context context) {
        super(context, VERTEX_SHADER, NORMAL_BLEND_SHADER);
    }
}
