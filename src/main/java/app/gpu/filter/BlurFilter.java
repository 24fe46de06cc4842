/*
 * Keeps the blur size and pushes it to the shader's blurSize uniform.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Blur pass; the blur size scales the sampling distance. */
public class BlurFilter extends GPUImageFilter {
    public int blurSizeLocation = -1;
    public float blurSize;

    public BlurFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        blurSizeLocation = GLES20.glGetUniformLocation(getProgram(), "blurSize");
    }

    /**
     * The field keeps the value, and the upload waits for the next draw. A call made before onInit
     * finds the location is lost.
     */
    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
        setFloat(blurSizeLocation, blurSize);
    }
}
