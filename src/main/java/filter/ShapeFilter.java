package filter;

import android.content.Context;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Magnifier lens pass: a round region around center (x, y, radius in 0..1 units) with a size,
 * opacity and edge hardness.
 */
public class ShapeFilter extends GPUImageFilter {
    public float[] center = new float[3];
    public float offset;
    public int layerId;
    public int centerLoc = -1;
    public int sizeLoc = -1;
    public int radiusLoc = -1;
    public int opacityLoc = -1;
    public int hardnessLoc = -1;

    public ShapeFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLoc = GLES20.glGetUniformLocation(getProgram(), "center");
        sizeLoc = GLES20.glGetUniformLocation(getProgram(), "size");
        radiusLoc = GLES20.glGetUniformLocation(getProgram(), "radius");
        opacityLoc = GLES20.glGetUniformLocation(getProgram(), "opacity");
        hardnessLoc = GLES20.glGetUniformLocation(getProgram(), "hardness");
    }
}
