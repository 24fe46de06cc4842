/*
 * Transition shader with two extra uniforms: an int type from the constructor and a float count
 * that starts at 3. Both are public and are uploaded after the base uniforms each time
 * applyUniforms runs, so changes apply at the next draw.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class TypedCountFilter extends BaseTransitionFilter {
    public int type;
    public int typeLocation;

    public int countLocation;
    public float count;

    public TypedCountFilter(Context context, int type) {
        super(context);
        this.type = type;
        this.typeLocation = GLES20.glGetUniformLocation(program, "type");
        this.countLocation = GLES20.glGetUniformLocation(program, "count");
        this.count = 3F;
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(context, 165);
    }

    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        GLES20.glUniform1i(typeLocation, type);
        GLES20.glUniform1f(countLocation, count);
    }
}
