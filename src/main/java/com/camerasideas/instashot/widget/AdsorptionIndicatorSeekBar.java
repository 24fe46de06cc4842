/*
 * Wraps a platform SeekBar with range 0–200 and passes only user-made progress changes to its
 * callback as floats. setProgress rounds to the nearest step and, because that change is not from
 * the user, doesn't reach the callback.
 */
package com.camerasideas.instashot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/** A seek bar whose progress its callback hears; a tap beside the thumb is a click on the bar. */
public class AdsorptionIndicatorSeekBar extends FrameLayout {
    public final SeekBar seekBar;
    public Callback callback;

    public AdsorptionIndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        // The bar's steps are whole numbers from 0 to 200, and getProgress returns one of them as
        // a float.
        seekBar.setMax(200);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Changes made by setProgress arrive with fromUser false, so code can move the bar
                // without a callback echo; with no callback set the change is dropped.
                if (callback != null && fromUser) {
                    callback.onProgressChanged(AdsorptionIndicatorSeekBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public float getProgress() {
        return seekBar.getProgress();
    }

    public void setProgress(float progress) {
        // Math.round rounds halves up: 12.5 gives 13, 12.4 gives 12.
        seekBar.setProgress(Math.round(progress));
    }

    public interface Callback {
        void onProgressChanged(AdsorptionIndicatorSeekBar bar, float progress);
    }
}
