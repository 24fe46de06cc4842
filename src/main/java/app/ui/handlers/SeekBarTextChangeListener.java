/*
 * Turns a seek bar's position into a value measured from its middle, shows it in the text and
 * passes it to the holder's onValueChanged when one is set.
 */
package app.ui.handlers;

import android.widget.SeekBar;
import android.widget.TextView;

/** Shows an adjust row's value as its seek bar moves, and hands it to the row. */
public class SeekBarTextChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarItemHolder holder;
    public final TextView text;

    public SeekBarTextChangeListener(SeekBarItemHolder holder, TextView text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With max 100, progress 30 gives -20 and progress 50 gives 0.
        text.setText(String.valueOf(progress - seekBar.getMax() / 2));
        // With no consumer set, only the text changes.
        if (holder.onValueChanged != null) {
            holder.onValueChanged.accept(progress - seekBar.getMax() / 2);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
