package app.ui.handlers;

import android.widget.SeekBar;

import java.util.function.IntConsumer;

/** Hands each new position of a seek bar to the tool it sets. */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final IntConsumer onProgress;

    public SeekBarProgressListener(IntConsumer onProgress) {
        this.onProgress = onProgress;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onProgress.accept(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
