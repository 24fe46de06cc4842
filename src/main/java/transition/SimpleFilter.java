/*
 * A transition filter whose only behaviour beyond the base class is the fragment shader it fetches
 * from the native library.
 */
package transition;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class SimpleFilter extends BaseTransitionFilter {
    public SimpleFilter(Context context) {
        super(context);
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(this.context, 104);
    }
}
