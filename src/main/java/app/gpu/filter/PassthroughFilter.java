package app.gpu.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Two-input pass that draws its first input unchanged; the second texture rides along. */
public class PassthroughFilter extends GPUImageTwoInputFilter {
    public PassthroughFilter(Context context) {
        super(context, VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }
}
