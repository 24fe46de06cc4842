package com.camerasideas.instashot.ai.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.gpu.filter.EffectFilter;

/**
 * The AI edge-glow style: draws the glowing edges it found over the canvas. The edges come from
 * the native cutout engine, which is not here, so none are found and the frame passes through as
 * it is.
 */
public class ISAIEdgeGlowFilter extends EffectFilter {
    public Bitmap edgeBitmap;

    public ISAIEdgeGlowFilter(Context context) {
        super(context, NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public void onDraw(Canvas canvas) {
        if (edgeBitmap != null) {
            canvas.drawBitmap(edgeBitmap, 0, 0, null);
        }
    }
}
