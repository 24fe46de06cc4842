package com.camerasideas.instashot.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The surface a doodle is drawn on with a finger; its strokes stay on a bitmap of its size. */
public class DoodleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stroke = new Path();
    /** Every stroke drawn so far. */
    public final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    /** Where the preview shows, so strokes line up with it. */
    public final Rect renderRect = new Rect();

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stroke.reset();
            stroke.moveTo(event.getX(), event.getY());
        } else {
            stroke.lineTo(event.getX(), event.getY());
            canvas.drawPath(stroke, paint);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                path.addPath(stroke);
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas target) {
        if (bitmap != null) {
            target.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /** What has been drawn, on a clear background. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setRenderRect(Rect rect) {
        renderRect.set(rect);
        invalidate();
    }
}
