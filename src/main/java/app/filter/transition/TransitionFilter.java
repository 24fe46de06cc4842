package app.filter.transition;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;

import easing.Easing;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * A clip animation drawn by its fragment shader from progress, index and alpha. The shader splits
 * progress into segments; the timing interpolator eases progress within each segment by that
 * segment's control points before it reaches the shader.
 */
public abstract class TransitionFilter extends GPUImageFilter {
    public int index;
    public final TimingInterpolator timingInterpolator = new TimingInterpolator();
    public int progressLocation = -1;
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

    public void setProgress(float progress) {
        setFloat(progressLocation, timingInterpolator.getInterpolation(progress));
    }

    @Override
    public void onInit() {
        super.onInit();
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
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

    /** Eases progress inside each segment with the segment's cubic Bezier curve. */
    public static final class TimingInterpolator {
        public float[] timeStops;
        public PointF[][] controlPoints;

        public float getInterpolation(float progress) {
            float start = 0f;
            for (int i = 0; i < timeStops.length; i++) {
                float end = timeStops[i];
                if (progress <= end || i == timeStops.length - 1) {
                    float local = end > start ? (progress - start) / (end - start) : 1f;
                    PointF[] points = controlPoints[i];
                    return start + (end - start) * (float) Easing.cubicBezier(points[0].x, points[0].y,
                            points[1].x, points[1].y, local);
                }
                start = end;
            }
            return progress;
        }
    }
}
