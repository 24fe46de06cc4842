package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.PipAnimationFragment;
import com.tokaracamara.android.verticalslidevar.MultipleModeSeekBar;

/** Keeps the first animation duration of the picture-in-picture clip as its seek bar moves, and sets it on the clip. */
public final class PipFirstSeekBarListener implements MultipleModeSeekBar.OnSeekBarChangedListener {
    public final PipAnimationFragment fragment;

    public PipFirstSeekBarListener(PipAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(MultipleModeSeekBar seekBar, int progress, boolean fromUser) {
        fragment.firstDuration = progress;
        fragment.updateClip();
    }
}
