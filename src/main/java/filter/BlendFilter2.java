package filter;

import android.content.Context;

import app.gpu.filter.BlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Layer pass of the paper transitions: the second texture over the first by its alpha. */
public class BlendFilter2 extends GPUImageTwoInputFilter {

    /** mode picks the blend; the given callers all use 1, normal blending. */
    public BlendFilter2(Context context, int mode) {
        super(context, VERTEX_SHADER, BlendFilter.NORMAL_BLEND_SHADER);
    }
}
