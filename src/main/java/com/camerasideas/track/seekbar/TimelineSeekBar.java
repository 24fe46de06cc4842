package com.camerasideas.track.seekbar;

import app.timeline.TimelineDelegate;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.track.layouts.TimelinePanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import seekbar.SeekBarController;

/** The editor's timeline of clips under the preview; it takes touches only while enabled. */
public class TimelineSeekBar extends FrameLayout {
    public final SeekBarController controller = new SeekBarController(this);
    public final TimelineDelegate delegate = new TimelineDelegate(this);

    /** Scrolls the timeline to the start of the clip at index. */
    public void scrollToIndex(int index) {
        MediaClipManager clips = MediaClipManager.getInstance(getContext());
        if (index >= 0 && index < clips.size()) {
            scrollTo((int) (clips.getClip(index).timelineStart / TimelinePanel.MICROS_PER_PIXEL), 0);
        }
    }

    public TimelineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return controller.enabled && super.dispatchTouchEvent(event);
    }
}
