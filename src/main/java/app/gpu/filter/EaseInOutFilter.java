/*
 * Curve filter whose scale and offset blend two linear ramps by getBlendWeight.
 */
package app.gpu.filter;

import android.content.Context;

public class EaseInOutFilter extends BaseCurveFilter {

    public EaseInOutFilter(Context context, String name) {
        super(context, name);
    }

    @Override
    public final float getScale(float fIn) {
        float f = fIn;
        // At input 0.5, weight 0 gives a scale of 2.5 − 1 = 1.5 and weight 1 gives 1.5 − 0 = 1.5,
        // so both ramps agree on scale there; the offset differs, 0.08 against 0.17.
        return (float) ((1.0 - getBlendWeight(f)) * (2.5f - fIn / 0.5f) + (1.5f - (fIn - 0.5f) * 3.0f) * getBlendWeight(f));
    }

    @Override
    public final float getOffset(float fIn) {
        float f = fIn;
        return (float) ((1.0 - getBlendWeight(f)) * (fIn / 0.5f * 0.08f) + (fIn * 0.18f + 0.08f) * getBlendWeight(f));
    }
}
