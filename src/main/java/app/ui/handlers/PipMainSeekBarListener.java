package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.PipAnimationFragment;
import com.tokaracamara.android.verticalslidevar.MultipleModeSeekBar;

/** Keeps the main animation duration of the picture-in-picture clip as its seek bar moves, and sets it on the clip. */
public final class PipMainSeekBarListener implements MultipleModeSeekBar.OnSeekBarChangedListener {
    public final PipAnimationFragment fragment;

    public PipMainSeekBarListener(PipAnimationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(MultipleModeSeekBar seekBar, int progress, boolean fromUser) {
        fragment.mainDuration = progress;
        fragment.updateClip();
    }
}
