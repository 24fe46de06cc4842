/*
 * Fades its input by one alpha uniform; AlphaFilter reuses its shader string.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Draws its input with every channel scaled by the alpha uniform. */
public class FadeAlphaFilter extends GPUImageFilter {
    /**
     * Colour and alpha scale together, which suits premultiplied input: alpha 0.5 turns
     * (1,0.2,0,1) into (0.5,0.1,0,0.5).
     */
    public static final String ALPHA_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform lowp float alpha;\n"
            + "void main()\n"
            + "{\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate) * alpha;\n"
            + "}";
    public int alphaLocation = -1;

    public FadeAlphaFilter(Context context) {
        super(context, NO_FILTER_VERTEX_SHADER, ALPHA_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
        // Set to 1 at init so the pass is a plain copy until the alpha is changed.
        setFloat(alphaLocation, 1f);
    }
}
