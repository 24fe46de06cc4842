package com.camerasideas.instashot.ai.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.gpu.filter.EffectFilter;

/**
 * The AI illusion effect: it fills its mask path where the effect shows. The path outlines what
 * the native cutout engine finds in the frame; that engine is not here, so the path stays empty
 * and the frame passes through as it is.
 */
public class GPUAIIllusionFilter extends EffectFilter {
    public final Path maskPath = new Path();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GPUAIIllusionFilter(Context context) {
        super(context, NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public void onDrawFillMaskPath(Canvas canvas) {
        canvas.drawPath(maskPath, maskPaint);
    }
}
