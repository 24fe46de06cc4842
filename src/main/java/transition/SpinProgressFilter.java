/*
 * Shader pass whose "progress" uniform location is read once super.onInit has built the program;
 * it stays -1 before that or when the shader lacks it.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Spin pass of the spin-zoom transition driven by progress. */
public class SpinProgressFilter extends GPUImageFilter {
    public int progressLocation = -1;

    public SpinProgressFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
    }
}
