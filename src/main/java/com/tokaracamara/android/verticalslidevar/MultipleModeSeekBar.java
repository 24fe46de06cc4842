/*
 * A SeekBar that stores a mode number and takes one change listener, which receives this bar
 * rather than the base SeekBar; touch start and stop are ignored.
 */
package com.tokaracamara.android.verticalslidevar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The app's seek bar with a mode (how its range is read) and one change listener. */
public class MultipleModeSeekBar extends SeekBar {
    public int mode;

    public interface OnSeekBarChangedListener {
        void onProgressChanged(MultipleModeSeekBar seekBar, int progress, boolean fromUser);
    }

    public MultipleModeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The mode is only stored; nothing in this class reads it.
     */
    public void setSeekBarMode(int mode) {
        this.mode = mode;
    }

    /**
     * Wraps the listener in a platform listener; each call replaces the one before, since SeekBar
     * keeps a single change listener.
     */
    public void setOnSeekBarChangedListener(OnSeekBarChangedListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(MultipleModeSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
