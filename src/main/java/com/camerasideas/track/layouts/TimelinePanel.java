package com.camerasideas.track.layouts;

import android.graphics.Canvas;

import widget.DenseLineRenderer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The editor's track panel: rows of items along the time axis, scrolled in step with the player. */
public class TimelinePanel extends FrameLayout {
    /** The parameter types of handleMotionEvent. */
    public static final Class[] PARAMETER_TYPES = {MotionEvent.class};
    /** Microseconds of the timeline that one pixel of the panel stands for. */
    public static final long MICROS_PER_PIXEL = 10000;
    public static final int TOUCH_IDLE = 0;
    public static final int TOUCH_ACTIVE = 1;
    public int touchState = TOUCH_IDLE;

    /** The recorded stretch drawn over the track, if any. */
    public DenseLineRenderer denseLine;

    public TimelinePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setDenseLine(DenseLineRenderer denseLine) {
        this.denseLine = denseLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (denseLine != null) {
            denseLine.draw(canvas, getHeight() / 2f);
        }
    }

    public void updateScroll(int x, int y) {
        scrollTo(x, y);
    }

    public boolean isTouchActive(int state) {
        return state == TOUCH_ACTIVE;
    }

    public void handleMotionEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touchState = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE ? TOUCH_ACTIVE : TOUCH_IDLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleMotionEvent(event);
        return true;
    }
}
