/*
 * Transition with two shader sources chosen by variant: 0 loads one, and any other value loads the
 * other. Only variant 1 reads the "type" uniform; all other variants use "scanType". Either way
 * typeValue is uploaded as an int after the base uniforms.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class ScanFilter extends BaseTransitionFilter {

    public final int variant;

    public int typeLocation;

    public int typeValue;

    public ScanFilter(Context context, int type, int variant) {
        super(context);
        this.variant = variant;
        this.typeValue = type;
        // variant is final, so the uniform name and shader are fixed per instance, while typeValue
        // can change later.
        switch (variant) {
            case 1:
                typeLocation = GLES20.glGetUniformLocation(program, "type");
                break;
            default:
                typeLocation = GLES20.glGetUniformLocation(program, "scanType");
                break;
        }
    }

    @Override
    public final String getFragmentShader() {
        switch (variant) {
            case 0:
                return GPUImageNativeLibrary.a(context, 54);
            default:
                return GPUImageNativeLibrary.a(context, 129);
        }
    }

    @Override
    public final void applyUniforms() {
        // Both branches send typeValue to whichever location the constructor resolved.
        switch (variant) {
            case 1:
                super.applyUniforms();
                GLES20.glUniform1i(typeLocation, typeValue);
                break;
            default:
                super.applyUniforms();
                GLES20.glUniform1i(typeLocation, typeValue);
                break;
        }
    }
}
