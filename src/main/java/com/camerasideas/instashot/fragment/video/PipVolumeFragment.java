package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiUpdateConsumer;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;
import videopresenter.PipVolumePresenter;

/** The picture-in-picture clip's volume: its seek bar (0 to 200 percent) and apply. */
public class PipVolumeFragment extends MvpFragment<PipVolumeFragment, PipVolumePresenter> {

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
        SeekBar seekBar = view.findViewById(R.id.pip_value_seekbar);
        seekBar.setMax(200);
        seekBar.setProgress(Math.round(mPresenter.volume * 100));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                mPresenter.volume = progress / 100f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 9));
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
