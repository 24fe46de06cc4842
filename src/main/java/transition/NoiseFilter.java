package transition;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Film-noise pass of the film transition, with a grain size and amount. */
public class NoiseFilter extends GPUImageFilter {
    public int sizeLocation = -1;
    public int amountLocation = -1;

    public NoiseFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        sizeLocation = GLES20.glGetUniformLocation(getProgram(), "size");
        amountLocation = GLES20.glGetUniformLocation(getProgram(), "amount");
    }
}
