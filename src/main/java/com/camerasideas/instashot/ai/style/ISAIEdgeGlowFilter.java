package com.camerasideas.instashot.ai.style;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** The AI edge-glow style: draws the glowing edges it found over the canvas. */
public class ISAIEdgeGlowFilter {
    public Bitmap edgeBitmap;

    public void onDraw(Canvas canvas) {
        if (edgeBitmap != null) {
            canvas.drawBitmap(edgeBitmap, 0, 0, null);
        }
    }
}
