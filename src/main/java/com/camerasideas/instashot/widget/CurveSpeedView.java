package com.camerasideas.instashot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.actions.DispatchRunnable;

/** The speed curve: its points across the content box; a flat line at normal speed to begin with. */
public class CurveSpeedView extends View {
    public final List<PointF> points = new ArrayList<>();
    public int pointCount = 5;
    public float contentWidth;
    public float contentHeight;
    public float offsetX;
    public float offsetY;
    /** Where playback is in the clip, in microseconds. */
    public long indicatorTimeUs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CurveSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFC107);
        paint.setStrokeWidth(4);
    }

    public long getIndicatorTimeUs() {
        return indicatorTimeUs;
    }

    /** Lays the points out evenly across the content box at those speeds (the top is 4x). */
    public void setSpeeds(double[] speeds) {
        points.clear();
        for (int i = 0; i < speeds.length; i++) {
            float x = offsetX + (speeds.length > 1 ? contentWidth * i / (speeds.length - 1) : 0);
            points.add(new PointF(x, offsetY + contentHeight * (float) (1 - speeds[i] / 4)));
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        offsetX = getPaddingLeft();
        offsetY = getPaddingTop();
        contentWidth = w - getPaddingLeft() - getPaddingRight();
        contentHeight = h - getPaddingTop() - getPaddingBottom();
        post(new DispatchRunnable(this, 16));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            canvas.drawCircle(point.x, point.y, 8, paint);
            if (i > 0) {
                canvas.drawLine(points.get(i - 1).x, points.get(i - 1).y, point.x, point.y, paint);
            }
        }
    }
}
