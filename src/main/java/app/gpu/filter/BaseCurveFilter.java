package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

/**
 * An effect whose scale and offset follow a curve over the effect's time: the subclass gives
 * both as functions of the progress between start and end time.
 */
public abstract class BaseCurveFilter extends EffectFilter {
    public int scaleLocation = -1;
    public int offsetLocation = -1;

    public BaseCurveFilter(Context context, String fragmentShader) {
        super(context, NO_FILTER_VERTEX_SHADER, fragmentShader);
    }

    public abstract float getScale(float progress);

    public abstract float getOffset(float progress);

    /** 0 in the first half of the effect, 1 in the second. */
    public float getBlendWeight(float progress) {
        return progress < 0.5f ? 0f : 1f;
    }

    @Override
    public void onInit() {
        super.onInit();
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "offset");
    }

    @Override
    public void onDrawArraysPre() {
        super.onDrawArraysPre();
        float progress = Math.max(0f, Math.min(1f, (getFrameTime() - mStartTime) / getDuration()));
        GLES20.glUniform1f(scaleLocation, getScale(progress));
        GLES20.glUniform1f(offsetLocation, getOffset(progress));
    }
}
