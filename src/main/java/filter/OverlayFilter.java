package filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** Turns the mosaic shape: strength is the rotation, scale the factor it is drawn at. */
public class OverlayFilter extends GPUImageFilter {
    public int strengthLocation = -1;
    public int scaleLocation = -1;

    public OverlayFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "strength");
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
    }

    public void setStrength(float strength, float scale) {
        setFloat(strengthLocation, strength);
        setFloat(scaleLocation, scale);
    }
}
