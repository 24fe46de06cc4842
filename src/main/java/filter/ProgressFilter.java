/*
 * Looks up the from, to and progress uniforms once the shader program is built; only progress gets
 * a setter here.
 */
package filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Zoom-fade distortion pass: distortion from one amount to another as progress runs. */
public class ProgressFilter extends GPUImageFilter {
    /**
     * -1 marks a uniform not yet looked up.
     */
    public int fromLocation = -1;
    public int toLocation = -1;
    public int progressLocation = -1;

    public ProgressFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        fromLocation = GLES20.glGetUniformLocation(getProgram(), "from");
        toLocation = GLES20.glGetUniformLocation(getProgram(), "to");
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
    }

    /**
     * Needs onInit first: before it, progressLocation is still -1.
     */
    public void setProgress(float progress) {
        setFloat(progressLocation, progress);
    }
}
