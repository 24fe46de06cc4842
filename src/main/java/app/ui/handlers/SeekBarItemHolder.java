package app.ui.handlers;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.tokaracamara.android.verticalslidevar.AdsorptionSeekBar;

/** An adjust row: a tap on its icon or the row puts its seek bar back in the middle. */
public class SeekBarItemHolder implements View.OnClickListener {
    public AdsorptionSeekBar seekBar;
    public ViewGroup layout;
    public AppCompatTextView valueText;
    public AppCompatImageView iconView;

    @Override
    public void onClick(View view) {
        seekBar.setProgress(seekBar.getMax() / 2);
    }
}
