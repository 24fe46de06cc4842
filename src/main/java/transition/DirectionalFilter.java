/*
 * Transition whose fragment shader source is loaded from the native library by index, with an
 * integer direction sent to the shader's "direction" uniform after the base class uploads its own
 * uniforms.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

/**
 * 方向性过渡：direction 指定过渡方向。
 */
public final class DirectionalFilter extends BaseTransitionFilter {

    public int direction;

    public int directionLocation;

    public DirectionalFilter(Context context, int direction) {
        super(context);
        this.direction = direction;
        // Resolved once against the program set up by the base constructor; direction stays public
        // and is read on every uniform pass, so later changes still reach the shader.
        directionLocation = GLES20.glGetUniformLocation(program, "direction");
    }

    @Override
    public final String getFragmentShader() {
       return GPUImageNativeLibrary.a(context,107);
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1i(directionLocation, direction);}}
