package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

import app.filter.model.HslProperty;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The HSL pass of the tone chain: hue, saturation and lightness shifts of eight colour ranges,
 * uploaded as one vec3 array.
 */
public class CurveFilter extends GPUImageFilter {
    public final HslProperty hslProperty = new HslProperty();
    public int shiftsLocation = -1;

    public CurveFilter(Context context) {
        super(context);
    }

    @Override
    public void onInit() {
        super.onInit();
        shiftsLocation = GLES20.glGetUniformLocation(getProgram(), "hslShifts");
    }

    /** Uploads the ranges red, orange, yellow, green, aqua, blue, purple, magenta in that order. */
    public void update() {
        float[][] ranges = {hslProperty.getRed(), hslProperty.getOrange(), hslProperty.getYellow(),
                hslProperty.getGreen(), hslProperty.getAqua(), hslProperty.getBlue(),
                hslProperty.getPurple(), hslProperty.getMagenta()};
        float[] shifts = new float[ranges.length * 3];
        for (int i = 0; i < ranges.length; i++) {
            System.arraycopy(ranges[i], 0, shifts, i * 3, 3);
        }
        runOnDraw(() -> GLES20.glUniform3fv(shiftsLocation, ranges.length, shifts, 0));
    }
}
