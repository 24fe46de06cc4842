/*
 * Keeps a sharpness value and passes it to the program's sharpness uniform, whose location onInit
 * looks up once the library has built the program.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** The sharpen pass of the tone chain. */
public class GrainFilter extends GPUImageFilter {
    /**
     * Stays -1 until onInit runs; GL ignores a uniform write at location -1.
     */
    public int sharpnessLocation = -1;
    public float sharpness;

    public GrainFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness");
    }

    public void setSharpness(float sharpness) {
        this.sharpness = sharpness;
        setFloat(sharpnessLocation, sharpness);
    }
}
