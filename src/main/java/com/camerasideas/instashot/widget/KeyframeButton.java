package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The editor's keyframe button: dimmed while no keyframe can be set, marked while one is at the playhead. */
public class KeyframeButton extends TextView {
    public boolean active;

    public KeyframeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(boolean active, boolean hasKeyframe) {
        this.active = active;
        setAlpha(active ? 1f : 0.4f);
        setSelected(hasKeyframe);
    }
}
