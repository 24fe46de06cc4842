/*
 * Connects the picture-in-picture volume panel to its presenter. The seek bar holds the volume as
 * a whole percent, and each change writes the fraction back into the presenter and updates the
 * percent text. Apply, mute and noise reduction feed throttled clicks into handler objects. The
 * PipVolumeView methods let the presenter push the volume, the text and the noise-reduction state
 * back to the screen.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.ui.handlers.SeekBarProgressListener;
import app.actions.UiUpdateConsumer;
import app.disklru.ConsumerTask;
import app.disklru.DispatchConsumer;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import videopresenter.PipVolumePresenter;
import videoview.PipVolumeView;

/** The picture-in-picture clip's volume: its seek bar (0 to 200 percent), mute, noise reduction and apply. */
public class PipVolumeFragment extends MvpFragment<PipVolumeFragment, PipVolumePresenter> implements PipVolumeView {
    public SeekBar mVolumeSeekBar;
    public TextView mVolumeText;
    public View mBtnNoiseReduce;

    @Override
    protected PipVolumePresenter onCreatePresenter(PipVolumeFragment view) {
        return new PipVolumePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip_value, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SeekBar seekBar = mVolumeSeekBar = view.findViewById(R.id.pip_value_seekbar);
        mVolumeText = view.findViewById(R.id.pip_value_text);
        mBtnNoiseReduce = view.findViewById(R.id.btn_noise_reduce);
        // The maximum is set before the progress because SeekBar clamps progress to its current
        // maximum; in the other order, 150 would be cut to the default 100.
        seekBar.setMax(200);
        // The fraction becomes a percent, so a volume of 1.5 shows as progress 150 and the text
        // 150%.
        seekBar.setProgress(Math.round(mPresenter.volume * 100));
        showVolume(Math.round(mPresenter.volume * 100));
        // Without a clip, the noise-reduction button keeps the enabled and selected state from the
        // layout.
        if (mPresenter.pipClip != null) {
            setNoiseReduceState(true, mPresenter.pipClip.mediaInfo.noiseReduceInfo.isOpen());
        }
        seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(progress -> {
            // Progress 75 gives a volume of 0.75, and 200 gives 2.0.
            mPresenter.volume = progress / 100f;
            showVolume(progress);
        }));
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 9));
        new ViewClickObservable(view.findViewById(R.id.btn_mute)).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new ConsumerTask(this, 5));
        new ViewClickObservable(mBtnNoiseReduce).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 11));
    }

    @Override
    public void showVolume(int percent) {
        mVolumeText.setText(getString(R.string.volume_percent, percent));
    }

    @Override
    public void setVolumeProgress(float progress) {
        // Rounds to the nearest whole step, so 99.6 becomes 100.
        mVolumeSeekBar.setProgress(Math.round(progress));
    }

    @Override
    public void setNoiseReduceState(boolean enabled, boolean open) {
        mBtnNoiseReduce.setEnabled(enabled);
        mBtnNoiseReduce.setSelected(open);
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
