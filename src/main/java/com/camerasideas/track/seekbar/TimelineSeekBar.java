package com.camerasideas.track.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import seekbar.SeekBarController;

/** The editor's timeline of clips under the preview; it takes touches only while enabled. */
public class TimelineSeekBar extends FrameLayout {
    public final SeekBarController controller = new SeekBarController(this);

    public TimelineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return controller.enabled && super.dispatchTouchEvent(event);
    }
}
