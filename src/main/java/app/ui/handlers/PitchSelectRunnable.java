/*
 * Deferred task that sets the selected state of the speed fragment's origin-pitch text to the flag
 * captured when the task was created.
 */
package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.PipNormalSpeedFragment;

public final class PitchSelectRunnable implements Runnable {
    public final PipNormalSpeedFragment fragment;
    public final boolean selected;

    public PitchSelectRunnable(PipNormalSpeedFragment f, boolean s) {
        fragment = f; selected = s;
    }

    @Override public final void run() {
        fragment.mTextOriginPitch.setSelected(selected);
    }
}
