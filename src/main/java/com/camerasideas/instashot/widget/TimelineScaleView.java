package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.loader.UiActionRunnable;

/**
 * A timeline drawn at a scale of its width: its content is mScale times as wide as the view and
 * scrolled by mScrollOffset, kept at the same ratio from the start (or the end) when it is laid out again.
 */
public class TimelineScaleView extends View {
    public static int sScaleMode;
    public float mScale = 1f;
    public int mContentWidth;
    public boolean mFromStart = true;
    public float mStartRatio;
    public float mEndRatio;
    public int mScrollOffset;

    public TimelineScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new UiActionRunnable(this, 12));
    }
}
