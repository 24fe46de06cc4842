/*
 * Serves two shader variants from one class: mode 0 selects one fragment shader and every other
 * mode selects the second. The constructor stores param and looks up the "direction" uniform when
 * mode is 1, or "type" for any other mode. applyUniforms uploads that value as an int after the
 * base uniforms on every call.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class ModalTransitionFilter extends BaseTransitionFilter {
    public final int mode;
    /**
     * Public, so a change takes effect at the next applyUniforms.
     */
    public int value;
    public int location;

    public ModalTransitionFilter(Context context, int param, int mode) {
        super(context);
        this.mode = mode;
        switch (mode) {
            default:
                value = param;
                location = GLES20.glGetUniformLocation(program, "type");
                break;
            case 1:
                value = param;
                location = GLES20.glGetUniformLocation(program, "direction");
                break;
        }
    }

    @Override
    public final String getFragmentShader() {
        switch (mode) {
            case 0:
                return GPUImageNativeLibrary.a(context, 146);
            default:
                return GPUImageNativeLibrary.a(context, 174);
        }
    }

    @Override
    public final void applyUniforms() {
        switch (mode) {
            case 0:
                super.applyUniforms();
                GLES20.glUniform1i(location, value);
                break;
            default:
                super.applyUniforms();
                GLES20.glUniform1i(location, value);
                break;
        }
    }
}
