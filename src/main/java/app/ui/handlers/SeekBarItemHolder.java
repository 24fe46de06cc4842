package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tokaracamara.android.verticalslidevar.AdsorptionSeekBar;

import java.util.function.IntConsumer;

/**
 * An adjust row: its value (the seek bar's step from the middle) goes to onValueChanged; a tap on
 * its icon or the row puts the seek bar back in the middle.
 */
public class SeekBarItemHolder implements View.OnClickListener {
    public AdsorptionSeekBar seekBar;
    public ViewGroup layout;
    public AppCompatTextView valueText;
    public AppCompatImageView iconView;
    public IntConsumer onValueChanged;

    @Override
    public void onClick(View view) {
        seekBar.setProgress(seekBar.getMax() / 2);
    }
}
