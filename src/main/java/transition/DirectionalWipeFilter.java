/*
 * Transition that loads its fragment shader source from the native library by index and passes an
 * integer direction to the "direction" uniform on every uniform pass.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

/**
 * 由 direction 指定方向的过渡。
 */
public final class DirectionalWipeFilter extends BaseTransitionFilter {
    public int direction;

    public int directionLocation;

    public DirectionalWipeFilter(Context context, int direction) {
        super(context);
        this.direction = direction;
        // The location is looked up once, right after the base constructor returns; the direction
        // value itself is re-uploaded each time applyUniforms runs.
        directionLocation = GLES20.glGetUniformLocation(program, "direction");
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(context,132);
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1i(directionLocation, direction);
    }
}
