package app.filter.transition;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A clip animation drawn by its fragment shader from progress, index and alpha. The shader splits
 * progress into segments, each eased by its control points.
 */
public abstract class TransitionFilter extends GPUImageFilter {
    public int index;
    public final TimingInterpolator timingInterpolator = new TimingInterpolator();
    public int indexLocation = -1;
    public int inputSizeLocation = -1;
    public int alphaLocation = -1;

    public TransitionFilter(Context context, String fragmentShader) {
        super(context, NO_FILTER_VERTEX_SHADER, fragmentShader);
        timingInterpolator.timeStops = createTimeStops();
        timingInterpolator.controlPoints = createControlPoints();
    }

    /** Two control points per segment, one segment per time stop. */
    public abstract PointF[][] createControlPoints();

    /** Upper bounds of the segments as fractions of progress, rising to 1. */
    public abstract float[] createTimeStops();

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onInit() {
        super.onInit();
        indexLocation = GLES20.glGetUniformLocation(getProgram(), "index");
        inputSizeLocation = GLES20.glGetUniformLocation(getProgram(), "inputSize");
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
        setFloat(alphaLocation, 1f);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        setFloatVec2(inputSizeLocation, new float[]{width, height});
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        GLES20.glUniform1i(indexLocation, index);
    }

    /** The segments' upper bounds and their cubic Bezier control points. */
    public static final class TimingInterpolator {
        public float[] timeStops;
        public PointF[][] controlPoints;
    }
}
