package com.tokaracamara.android.verticalslidevar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The app's value seek bar, from 0 to 100, set with a fractional value. */
public class AdsorptionSeekBar extends SeekBar {
    /** Whether the thumb snaps to the marked values. */
    public boolean adsorptionSupported = true;

    public AdsorptionSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    public void setAdsorptionSupported(boolean supported) {
        adsorptionSupported = supported;
    }
}
