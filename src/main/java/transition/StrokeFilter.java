/*
 * Shader pass whose "strength" uniform location is read after super.onInit builds the program; it
 * stays -1 before that or when the shader lacks it.
 */
package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Stroke pass of the blur-flash transition at a strength. */
public class StrokeFilter extends GPUImageFilter {
    public int strengthLocation = -1;

    public StrokeFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
    }
}
