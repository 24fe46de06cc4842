/*
 * GPU filter that pairs a standard MVP vertex shader with a fragment shader from
 * GPUImageNativeLibrary and drives that shader's factor uniform from the effect value.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class BrightnessCurveFilter extends EffectFilter {
    /**
     * Uniform handle looked up in onInit; setEffectValue writes to it.
     */
    public int factorLocation;

    public BrightnessCurveFilter(Context context) {
        super(context,
                "uniform mat4 uMVPMatrix;attribute vec4 position;\n"
                        + "attribute vec4 inputTextureCoordinate;\n"
                        + " \n"
                        + "varying vec2 textureCoordinate;\n"
                        + " \n"
                        + "void main()\n"
                        + "{\n"
                        + "    gl_Position = uMVPMatrix * position;\n"
                        + "    textureCoordinate = inputTextureCoordinate.xy;\n"
                        + "}",
                GPUImageNativeLibrary.a(context, 19));
    }

    @Override
    public final boolean isBufferSizeRelatedFilter() {
        return true;
    }

    @Override
    public final void onInit() {
        super.onInit();
        factorLocation = GLES20.glGetUniformLocation(getProgram(), "factor");
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
    }

    @Override
    public final void setEffectValue(float value) {
        // Maps the value linearly and then floors it. A value of 0 gives 36, 0.5 gives floor(20.5)
        // = 20, and 1 gives 5, so larger values give smaller factors.
        float index = (float) Math.floor((-31.0f * value) + 36.0f);
        setFloat(factorLocation, index);
    }
}
