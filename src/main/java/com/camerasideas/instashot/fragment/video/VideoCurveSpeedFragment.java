package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

import app.loader2.CurveSpeedPresenter;
import app.speed.CurveSpeedItem;
import app.ui.callbacks.MvpFragment;
import app.view.CurveSpeedView;

/** The curve speed screen: a button for each speed curve preset. */
public class VideoCurveSpeedFragment extends MvpFragment<CurveSpeedView, CurveSpeedPresenter> implements CurveSpeedView {
    public LinearLayout mPresetLayout;

    @Override
    protected CurveSpeedPresenter onCreatePresenter(CurveSpeedView view) {
        return new CurveSpeedPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPresetLayout = new LinearLayout(inflater.getContext());
        mPresetLayout.setBackgroundResource(com.camerasideas.instashot.R.color.panel_background);
        mPresetLayout.setClickable(true);
        mPresetLayout.post(mPresenter::loadPresets);
        return mPresetLayout;
    }

    @Override
    public void showPresets(List presets) {
        mPresetLayout.removeAllViews();
        for (Object preset : presets) {
            Button button = new Button(mContext);
            button.setText(((CurveSpeedItem) preset).name);
            mPresetLayout.addView(button);
        }
    }
}
