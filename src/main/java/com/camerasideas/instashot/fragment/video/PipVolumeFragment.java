package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.AdsorptionIndicatorSeekBar;

import java.util.concurrent.TimeUnit;

import app.disklru.ConsumerTask;
import app.disklru.DispatchConsumer;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import videopresenter.PipVolumePresenter;
import videoview.PipVolumeView;

/** The picture-in-picture clip's volume: its level (0 to 200 percent), mute and noise reduction. */
public class PipVolumeFragment extends MvpFragment<PipVolumeFragment, PipVolumePresenter> implements PipVolumeView {
    public TextView mVolumeText;
    public AdsorptionIndicatorSeekBar mVolumeSeekBar;
    public Button mBtnMute;
    public Button mBtnNoiseReduce;

    @Override
    protected PipVolumePresenter onCreatePresenter(PipVolumeFragment view) {
        return new PipVolumePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundResource(R.color.screen_background);
        mVolumeText = new TextView(inflater.getContext());
        mVolumeSeekBar = new AdsorptionIndicatorSeekBar(inflater.getContext(), null);
        mBtnMute = new Button(inflater.getContext());
        mBtnMute.setText(R.string.pip_mute);
        mBtnNoiseReduce = new Button(inflater.getContext());
        mBtnNoiseReduce.setText(R.string.noise_reduction);
        panel.addView(mVolumeText);
        panel.addView(mVolumeSeekBar);
        panel.addView(mBtnMute);
        panel.addView(mBtnNoiseReduce);
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ViewClickObservable(mBtnMute).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new ConsumerTask(this, 5));
        new ViewClickObservable(mBtnNoiseReduce).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new DispatchConsumer(this, 11));
        if (mPresenter.pipClip != null) {
            float volume = mPresenter.pipClip.properties.volume;
            showVolume(mPresenter.volumeMapper.toDisplay(volume));
            setVolumeProgress(mPresenter.volumeMapper.toProgress(volume));
            setNoiseReduceState(true, mPresenter.pipClip.mediaInfo.noiseReduceInfo.isOpen());
        }
        mVolumeSeekBar.callback = (bar, progress) -> {
            mPresenter.pipClip.properties.volume = mPresenter.volumeMapper.toVolume(progress);
            showVolume(mPresenter.volumeMapper.toDisplay(mPresenter.pipClip.properties.volume));
            mPresenter.applyVolume(false);
        };
    }

    @Override
    public void showVolume(int percent) {
        mVolumeText.setText(getString(R.string.volume_percent, percent));
    }

    @Override
    public void setVolumeProgress(float progress) {
        mVolumeSeekBar.setProgress(progress);
    }

    @Override
    public void setNoiseReduceState(boolean enabled, boolean open) {
        mBtnNoiseReduce.setEnabled(enabled);
        mBtnNoiseReduce.setSelected(open);
    }
}
