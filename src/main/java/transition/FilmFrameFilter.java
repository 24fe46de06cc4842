/*
 * A CyclingPointFilter that changes only its fragment shader, which comes from the
 * GPUImageNativeLibrary.a call with its own index.
 */
package transition;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public final class FilmFrameFilter extends CyclingPointFilter {
    public FilmFrameFilter(Context context) {
        super(context);
    }

    @Override
    public final String getFragmentShader() {
        return GPUImageNativeLibrary.a(context, 127);
    }
}
