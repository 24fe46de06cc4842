package com.camerasideas.track.sectionseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A bar that marks a part of a clip, from startFraction to endFraction of its length. */
public class RangeOverLayerSeekBar extends View {
    public static int sState;
    public float startFraction;
    public float endFraction = 1f;
    private final Paint paint = new Paint();

    public RangeOverLayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x80FFC107);
    }

    public void setRange(float startFraction, float endFraction) {
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(startFraction * getWidth(), 0, endFraction * getWidth(), getHeight(), paint);
    }
}
