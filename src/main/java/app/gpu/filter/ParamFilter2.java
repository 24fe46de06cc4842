/*
 * Paper-sheet pass that looks up its scale and alpha uniform locations once onInit has built the
 * program.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Paper-sheet pass with a scale and an alpha parameter. */
public class ParamFilter2 extends GPUImageFilter {
    /**
     * These stay -1 until onInit runs, or if the program lacks the uniform.
     */
    public int scaleParam = -1;
    public int alphaParam = -1;

    public ParamFilter2(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        scaleParam = GLES20.glGetUniformLocation(getProgram(), "scale");
        alphaParam = GLES20.glGetUniformLocation(getProgram(), "alpha");
    }
}
