/*
 * Builds a curve speed panel in code: a speed curve view above a row of preset buttons. After the
 * first layout the presenter loads the presets and answers through showPresets, which makes one
 * button per CurveSpeedItem, tagged with that item. setCurvePoints copies the points into
 * currentCurve and passes them to the presenter. updatePresetSelection then selects each button
 * whose tagged preset matches currentCurve, while updateCurveView redraws the curve with an
 * indicator time.
 */
package com.camerasideas.instashot.fragment.video;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.loader2.CurveSpeedPresenter;
import app.speed.CurveSpeedItem;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.PipResultCallback;
import app.view.CurveSpeedView;

/** The curve speed screen: the clip's speed curve, and a button for each preset, the one in use selected. */
public class VideoCurveSpeedFragment extends MvpFragment<CurveSpeedView, CurveSpeedPresenter> implements CurveSpeedView {
    public LinearLayout mPresetLayout;
    public com.camerasideas.instashot.widget.CurveSpeedView mCurveView;
    /**
     * The curve in use: setCurvePoints replaces its points, and updatePresetSelection compares
     * every preset against it.
     */
    public final CurveSpeedItem currentCurve = new CurveSpeedItem();

    @Override
    protected CurveSpeedPresenter onCreatePresenter(CurveSpeedView view) {
        return new CurveSpeedPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundResource(com.camerasideas.instashot.R.color.panel_background);
        // Clickable so touches on the panel's background are consumed instead of reaching the
        // views beneath it.
        view.setClickable(true);
        mCurveView = new com.camerasideas.instashot.widget.CurveSpeedView(inflater.getContext(), null);
        // addView with a width and height takes raw pixel sizes, so the curve is 200 pixels tall
        // on any screen density.
        view.addView(mCurveView, LinearLayout.LayoutParams.MATCH_PARENT, 200);
        mPresetLayout = new LinearLayout(inflater.getContext());
        view.addView(mPresetLayout);
        // Posted, so the presets load after this method returns and the panel is attached.
        mPresetLayout.post(mPresenter::loadPresets);
        return view;
    }

    @Override
    public void showPresets(List presets) {
        mPresetLayout.removeAllViews();
        // One callback serves all buttons, and each click passes that button's own preset.
        PipResultCallback pick = new PipResultCallback(this, 2);
        for (Object preset : presets) {
            Button button = new Button(mContext);
            button.setText(((CurveSpeedItem) preset).name);
            // updatePresetSelection reads this tag back, so every child of mPresetLayout must
            // carry a CurveSpeedItem tag.
            button.setTag(preset);
            button.setOnClickListener(v -> pick.accept(preset));
            mPresetLayout.addView(button);
        }
    }

    public void setCurvePoints(List<PointF> points) {
        // Copied, so later changes to the caller's list leave currentCurve as it is.
        currentCurve.points = new ArrayList<>(points);
        mPresenter.setSpeedCurve(currentCurve.points);
    }

    public void updateCurveView(double[] speeds, long indicatorTimeUs) {
        mCurveView.indicatorTimeUs = indicatorTimeUs;
        mCurveView.setSpeeds(speeds);
    }

    public void updatePresetSelection() {
        for (int i = 0; i < mPresetLayout.getChildCount(); i++) {
            View button = mPresetLayout.getChildAt(i);
            // Several buttons can end up selected if more than one preset matches the current
            // curve.
            button.setSelected(((CurveSpeedItem) button.getTag()).matches(currentCurve));
        }
    }
}
