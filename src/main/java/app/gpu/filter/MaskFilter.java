/*
 * Keeps the transition progress and passes it to the program's progress uniform, whose location
 * onInit looks up once the program has been built.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Masking pass driven by the transition progress. */
public class MaskFilter extends GPUImageFilter {
    /**
     * Stays -1 until onInit runs; GL ignores a uniform write at location -1.
     */
    public int progressLocation = -1;
    public float progress;

    public MaskFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
    }

    public void setProgress(float progress) {
        this.progress = progress;
        setFloat(progressLocation, progress);
    }
}
