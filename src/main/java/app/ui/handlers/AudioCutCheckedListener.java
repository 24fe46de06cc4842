/*
 * Reacts to the audio-cut switch. Turning it on is delegated entirely to the fragment. Turning it
 * off clears the presenter's pending result and applies a result only if the presenter then
 * reports ready and a pending result exists again.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import app.loader2.AudioCutPresenter;

import app.ui.callbacks.MvpFragment;

import com.camerasideas.instashot.fragment.video.VideoAudioCutFragment;

public final class AudioCutCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoAudioCutFragment fragment;

    public AudioCutCheckedListener(VideoAudioCutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VideoAudioCutFragment fragment = this.fragment;
        int state = VideoAudioCutFragment.sState;
        if (isChecked) {
            fragment.onSwitchChecked();
        } else {
            AudioCutPresenter audioCutPresenter = (AudioCutPresenter) ((MvpFragment) fragment).mPresenter;
            // Clearing first means a result captured while the switch was on is never applied
            // after it is turned off.
            audioCutPresenter.pendingResult = null;
            boolean nextEnabled = audioCutPresenter.isReady();
            // Because pendingResult was set to null just above, this test can pass only if
            // isReady() itself assigns a new pending result.
            if (nextEnabled && audioCutPresenter.pendingResult != null) {
                audioCutPresenter.applyResult();
            }
        }
    }
}
