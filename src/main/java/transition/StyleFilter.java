/*
 * Transition that loads its shader source from the native library by index and passes an integer
 * type to the "type" uniform each time uniforms are applied.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

/**
 * 风格化过渡，不同 type 表示不同样式。
 */
public final class StyleFilter extends BaseTransitionFilter {

    public int type;
    public int typeLocation;

    public StyleFilter(Context context, int type) {
        super(context);
        this.type = type;
        // Resolved once after the base constructor; the public type field is read afresh on every
        // uniform pass.
        typeLocation = GLES20.glGetUniformLocation(program, "type");
    }

    @Override
    public final String getFragmentShader() {
       return GPUImageNativeLibrary.a(context,36);
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1i(typeLocation, type);
    }
}
