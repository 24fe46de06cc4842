package com.camerasideas.instashot.ai.line;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** The AI illusion effect: it fills its mask path where the effect shows. */
public class GPUAIIllusionFilter {
    public final Path maskPath = new Path();
    public final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void onDrawFillMaskPath(Canvas canvas) {
        canvas.drawPath(maskPath, maskPaint);
    }
}
