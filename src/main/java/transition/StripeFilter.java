/*
 * Transition that sends an integer type, together with a stripe count and a slope, to its shader.
 * The count and slope are picked from type at construction and then uploaded on every uniform
 * pass.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

/**
 * 根据 type 选择 count 与 slope 参数的过渡。
 */
public final class StripeFilter extends BaseTransitionFilter {

    public int type;

    public int typeLocation;

    public float count;

    public int countLocation;

    public float slope;

    public int slopeLocation;

    public StripeFilter(Context context, int type) {
        super(context);
        this.type = type;
        typeLocation = GLES20.glGetUniformLocation(program, "type");
        countLocation = GLES20.glGetUniformLocation(program, "count");
        slopeLocation = GLES20.glGetUniformLocation(program, "slope");
        // Types 2 and 3 give count 1 with slope 1 or -1. Types 0 and 1 give count 2 with slope 0.4
        // or -0.4. Any other type leaves both at Java's default of 0.
        if (this.type == 2) {
            this.count = 1F;
            this.slope = 1F;
        } else if (type == 3) {
            this.count = 1F;
            this.slope = -1F;
        } else if (type == 0) {
            this.count = 2F;
            this.slope = 0.4F;
        } else if (this.type == 1) {
            this.count = 2F;
            this.slope = -0.4F;
        }
    }

    @Override
    public final String getFragmentShader() {
       return GPUImageNativeLibrary.a(context,31);
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();

        GLES20.glUniform1i(typeLocation, type);
        // Count and slope are uploaded as floats after the integer type.
        GLES20.glUniform1f(countLocation, count);
        GLES20.glUniform1f(slopeLocation, slope);}}
