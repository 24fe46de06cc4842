/*
 * Transition that loads its fragment shader from the native library by index and sends an integer
 * type to the "type" uniform on every uniform pass.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

/**
 * 由 type 选择形状的过渡。
 */
public final class ShapeFilter extends BaseTransitionFilter {
    public int type;
    public int typeLocation;

    public ShapeFilter(Context context, int type) {
        super(context);
        this.type = type;
        // Looked up once; type is public and is re-read on each applyUniforms call.
        typeLocation = GLES20.glGetUniformLocation(program, "type");
    }

    @Override
    public final String getFragmentShader() {
       return GPUImageNativeLibrary.a(context,144);
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1i(typeLocation, type);
    }
}
