package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.AdsorptionIndicatorSeekBar;

import java.util.concurrent.TimeUnit;

import app.disklru.ConsumerTask;
import app.listeners.ActionPanel;
import app.rx.android.ViewClickObservable;
import app.ui.handlers.PipBaseFragment;
import videopresenter.PipEditPresenter;

/**
 * The picture-in-picture border panel: the border's width (the seek bar's 0 to 200 is none to a
 * fifth of the clip), its reset, and the colour board for its colours.
 */
public class PipEditFragment extends PipBaseFragment<PipEditFragment, PipEditPresenter> {
    public AdsorptionIndicatorSeekBar mBorderSeekBar;
    public Button mBtnReset;

    @Override
    protected PipEditPresenter onCreatePresenter(PipEditFragment view) {
        return new PipEditPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(inflater.getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        mBorderSeekBar = new AdsorptionIndicatorSeekBar(inflater.getContext(), null);
        mBtnReset = new Button(inflater.getContext());
        mBtnReset.setText(R.string.reset);
        panel.addView(mBorderSeekBar);
        panel.addView(mBtnReset);
        panel.addView(ActionPanel.inflate(this, inflater, panel, R.string.color_board, 6));
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBorderSeekBar.callback = (bar, progress) -> mPresenter.setBorderSize(progress / 1000f);
        new ViewClickObservable(mBtnReset).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new ConsumerTask(this, 4));
        updateUi();
    }

    @Override
    public void updateUi() {
        mBtnReset.setEnabled(!mPresenter.isBlocked() && mPresenter.pipClip.borderSize > 0);
        if (!mPresenter.isBlocked()) {
            mBorderSeekBar.setProgress(mPresenter.pipClip.borderSize * 1000f);
        }
    }
}
