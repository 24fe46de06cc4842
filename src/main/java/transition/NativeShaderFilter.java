/*
 * Transition filter whose fragment shader source comes from a native library call instead of an
 * inline string; setup and drawing are inherited from BaseTransitionFilter.
 */
package transition;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class NativeShaderFilter extends BaseTransitionFilter {
    public NativeShaderFilter(Context context) {
        super(context);
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(this.context, 11);
    }
}
