package com.camerasideas.instashot.fragment.image;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.camerasideas.instashot.R;
import com.google.android.material.tabs.TabLayout;

import app.presenter.ToneCurvePresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.TouchListener;
import app.ui.handlers.SeekBarProgressListener;

/**
 * The photo tone-curve screen: a tab per curve (luminance, red, green, blue) and a bar per point
 * of the picked curve, from blacks to whites, that sets its level on the photo; holding its
 * compare button shows the photo without the curves.
 */
public class ImageToneCurveFragment extends MvpFragment<ImageToneCurveFragment, ToneCurvePresenter> {
    public TabLayout mChannelTab;
    /** The level bars, blacks to whites. */
    public ViewGroup mLevels;

    @Override
    protected ToneCurvePresenter onCreatePresenter(ImageToneCurveFragment view) {
        return new ToneCurvePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_tone_curve, container, false);
        view.findViewById(R.id.btn_compare).setOnTouchListener(new TouchListener(this, 0));
        mLevels = view.findViewById(R.id.curve_levels);
        showLevels();
        for (int i = 0; i < mLevels.getChildCount(); i++) {
            int point = i;
            ((SeekBar) mLevels.getChildAt(i)).setOnSeekBarChangeListener(new SeekBarProgressListener(progress ->
                    mPresenter.setLevel(point, progress / 100f)));
        }
        mChannelTab = view.findViewById(R.id.curve_channel_tab);
        for (String title : getResources().getStringArray(R.array.curve_channels)) {
            mChannelTab.addTab(mChannelTab.newTab().setText(title));
        }
        mChannelTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPresenter.channel = tab.getPosition();
                showLevels();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    /** Puts each bar at the level of its point of the picked curve. */
    void showLevels() {
        PointF[] points = mPresenter.getCurve().toPointArray();
        for (int i = 0; i < mLevels.getChildCount(); i++) {
            ((SeekBar) mLevels.getChildAt(i)).setProgress(Math.round(points[i].y * 100));
        }
    }
}
