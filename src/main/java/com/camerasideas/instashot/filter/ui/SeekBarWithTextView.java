/*
 * Builds a horizontal row in code: a seek bar that takes all the spare width, followed by a text
 * view. Once a listener is set, each progress change is turned into text by that listener and
 * written into the text view. This holds for changes made from code as well as by the user. Until
 * setListener is called, the text view keeps whatever text it had, which starts empty.
 */
package com.camerasideas.instashot.filter.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/** A seek bar with its value beside it, written by its listener. */
public class SeekBarWithTextView extends LinearLayout {
    public final SeekBar seekBar;
    public final TextView textView;

    public interface Listener {
        String formatProgress(int progress);
    }

    public SeekBarWithTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        textView = new TextView(context);
        // Width 0 with weight 1 makes the seek bar fill whatever width the text view leaves in the
        // row.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textView);
    }

    /**
     * Each call replaces the seek bar's single change listener. A null listener throws
     * NullPointerException on the first progress change.
     */
    public void setListener(Listener listener) {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                textView.setText(listener.formatProgress(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    public int getMax() {
        return seekBar.getMax();
    }
}
