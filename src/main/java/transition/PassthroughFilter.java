/*
 * Transition that supplies only its own fragment shader source, loaded from the native library by
 * index; everything else comes from the base class.
 */
package transition;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class PassthroughFilter extends BaseTransitionFilter {

    public PassthroughFilter(Context context) {
        super(context);
    }

    @Override
    public final String getFragmentShader() {
       return GPUImageNativeLibrary.a(context,137);
    }
}
