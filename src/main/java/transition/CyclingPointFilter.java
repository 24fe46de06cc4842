/*
 * A transition filter whose shader comes from the native library and whose outputSize changes on
 * each uniform pass.
 */
package transition;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class CyclingPointFilter extends BaseTransitionFilter {
    /**
     * Counts applyUniforms calls. It is reduced modulo 3 before use, so its value never exceeds 3.
     */
    public int cycleIndex = 0;

    public CyclingPointFilter(Context context) {
        super(context);
    }

    @Override
    public String getFragmentShader() {
        return GPUImageNativeLibrary.a(this.context, 163);
    }

    // Cycles the point through the output size twice, then the origin once
    @Override
    public final void applyUniforms() {
        super.applyUniforms();
        cycleIndex %= 3;
        if (cycleIndex == 0 || cycleIndex == 1) {
            this.outputSize = new PointF(width, height);
        } else if (cycleIndex == 2) {
            this.outputSize = new PointF(0.0f, 0.0f);
        }
        cycleIndex++;
    }

}
