/*
 * Draws a video's seek bar as a row of equal cells, one per entry in frameTimes, which
 * TimeSeekBarTask fills off the main thread from durationUs and the bar's size before redrawing.
 * On each size change, any task held in loadTask is cancelled and follow-up work is posted to run
 * after layout.
 */
package com.camerasideas.instashot.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.actions.DispatchRunnable;

/** A video's seek bar: a row of its frames, worked out once the bar has its size. */
public class VideoTimeSeekBar extends View {
    public long durationUs;
    public List<Long> frameTimes = new ArrayList<>();
    public TimeSeekBarTask loadTask;
    private final Paint framePaint = new Paint();

    public VideoTimeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(0xFF546E7A);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (loadTask != null) {
            loadTask.cancel();
        }
        post(new DispatchRunnable(this, 17));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An empty list gives width 0 and draws nothing. For example, 300 px with 6 times gives 50
        // px cells.
        float frameWidth = frameTimes.isEmpty() ? 0 : (float) getWidth() / frameTimes.size();
        for (int i = 0; i < frameTimes.size(); i++) {
            // Each cell is inset 1 px on both sides, leaving a 2 px gap: cell 1 of 50 px spans 51
            // to 99.
            canvas.drawRect(i * frameWidth + 1, 0, (i + 1) * frameWidth - 1, getHeight(), framePaint);
        }
    }
}
