/*
 * An effect pass on the shared alpha shader that also looks up resolution, progress and
 * alphaProgress uniforms. onInit finds the locations, and the setters queue values for the next
 * draw.
 */
package app.gpu.filter;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Effect pass that scales its input by an alpha. Variant 0 is the hot-line effect; the
 * transitions use variants 1 and 2 and the plain one.
 */
public class AlphaFilter extends EffectFilter {
    public int alphaLocation = -1;
    public int resolutionLocation = -1;
    public int progressLocation = -1;
    public int alphaProgressLocation = -1;

    public AlphaFilter(Context context) {
        this(context, -1);
    }

    public AlphaFilter(Context context, int variant) {
        super(context, NO_FILTER_VERTEX_SHADER, FadeAlphaFilter.ALPHA_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        alphaLocation = GLES20.glGetUniformLocation(getProgram(), "alpha");
        resolutionLocation = GLES20.glGetUniformLocation(getProgram(), "resolution");
        progressLocation = GLES20.glGetUniformLocation(getProgram(), "progress");
        alphaProgressLocation = GLES20.glGetUniformLocation(getProgram(), "alphaProgress");
        // Alpha starts at 1 so the input draws unchanged until something lowers it.
        setFloat(alphaLocation, 1f);
    }

    /**
     * Both setters read the location at call time, so a call made before onInit, while it is still
     * -1, writes nothing when the draw comes.
     */
    @Override
    public void setProgress(float progress) {
        setFloat(progressLocation, progress);
    }

    public void setAlphaProgress(float progress) {
        setFloat(alphaProgressLocation, progress);
    }
}
