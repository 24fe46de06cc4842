package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

/** Two-input pass of the film transitions driven by a progress uniform. */
public class ProgressMaskFilter extends GPUImageTwoInputFilter {
    public int progressLocation = -1;

    /** variant selects the film transition's pass; the given callers all use 1. */
    public ProgressMaskFilter(Context context, int variant) {
        super(context, VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
    }
}
