/*
 * Transition filter whose fragment shader is whatever GPUImageNativeLibrary.a returns for the
 * context and a fixed argument; everything else is inherited.
 */
package transition;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class NativeShaderFilter2 extends BaseTransitionFilter {
    public NativeShaderFilter2(Context context) {
        super(context);
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(context, 125);
    }
}
