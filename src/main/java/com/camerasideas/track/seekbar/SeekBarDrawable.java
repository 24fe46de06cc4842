/*
 * Draws a seek bar's thumb as a filled rectangle at the float rect bounds, in the color given to
 * the constructor. CutSectionSeekBar sets bounds on resize, copies them to the drawable's integer
 * bounds with updateBounds, and moves the thumb with slideBy. Alpha and color filter both go to
 * the one Paint.
 */
package com.camerasideas.track.seekbar;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.View;

import app.loader2.AnimationUpdateListener;
import graphics.GpuFilterBase;

/** A seek bar's thumb: a bar drawn at bounds, which slides to a new place. */
public class SeekBarDrawable extends GpuFilterBase {
    public static float DEFAULT_OFFSET;
    public RectF bounds = new RectF();
    public boolean boundsChanged;
    private final Paint paint = new Paint();

    public SeekBarDrawable(View host, int color) {
        super(host);
        paint.setColor(color);
    }

    /** Slides the thumb from where it is by dx, over duration milliseconds. */
    public ValueAnimator slideBy(float dx, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, dx);
        animator.setDuration(duration);
        // The listener gets a copy of bounds taken now, so that starting rectangle stays fixed
        // however bounds change during the slide.
        animator.addUpdateListener(new AnimationUpdateListener(this, new RectF(bounds), 1));
        animator.start();
        return animator;
    }

    public void updateBounds() {
        // Math.round rounds halves up, so a left of 10.5 becomes 11. draw still uses the float
        // bounds.
        setBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(bounds, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
