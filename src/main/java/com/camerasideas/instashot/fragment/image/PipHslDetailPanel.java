/*
 * Builds its controls in code under an ActionPanel header: a scrolling row with one button per
 * entry in hsl_colors, and three seek bars. A colour button calls showColor, which tells the
 * presenter the current colour, copies its hsl values and places each bar. Moving a bar maps
 * progress 0 to 200 onto -1 to 1 and passes the result to setShift along with the bar's index. The
 * first colour is shown once the view exists.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.camerasideas.instashot.R;

import app.ui.handlers.SeekBarProgressListener;
import app.listeners.ActionPanel;
import app.ui.callbacks.MvpFragment;
import presenters.PipHslDetailPresenter;

/**
 * The picture-in-picture HSL panel: a button for each colour, the hue, saturation and lightness
 * bars of the picked one (each from -100 to 100 percent, none in the middle), and its button
 * resets the shifts.
 */
public class PipHslDetailPanel extends MvpFragment<PipHslDetailPanel, PipHslDetailPresenter> {
    public ViewGroup mColorList;
    /**
     * Three bars, indexed the same way as the presenter's setShift argument and its hsl array.
     */
    public final SeekBar[] mShiftBars = new SeekBar[3];

    @Override
    protected PipHslDetailPresenter onCreatePresenter(PipHslDetailPanel view) {
        return new PipHslDetailPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ActionPanel's result is cast, so its root must be a ViewGroup for the controls to be
        // added to it.
        ViewGroup view = (ViewGroup) ActionPanel.inflate(this, inflater, container, R.string.reset, 4);
        LinearLayout controls = new LinearLayout(inflater.getContext());
        controls.setOrientation(LinearLayout.VERTICAL);
        mColorList = new LinearLayout(inflater.getContext());
        String[] colors = getResources().getStringArray(R.array.hsl_colors);
        for (int i = 0; i < colors.length; i++) {
            Button color = new Button(inflater.getContext());
            color.setText(colors[i]);
            int index = i;
            color.setOnClickListener(v -> showColor(index));
            mColorList.addView(color);
        }
        // The colours scroll where the screen is too narrow for them all.
        HorizontalScrollView colorRow = new HorizontalScrollView(inflater.getContext());
        colorRow.addView(mColorList);
        controls.addView(colorRow);
        for (int i = 0; i < mShiftBars.length; i++) {
            SeekBar bar = mShiftBars[i] = new SeekBar(inflater.getContext());
            // With 100 as the zero point, progress 150 gives (150 - 100) / 100 = 0.5, and 0 gives
            // -1.
            bar.setMax(200);
            int which = i;
            bar.setOnSeekBarChangeListener(new SeekBarProgressListener(progress -> {
                mPresenter.setShift(which, (progress - 100) / 100f);
            }));
            controls.addView(bar);
        }
        view.addView(controls);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bars and buttons already exist when colour 0 is picked.
        showColor(0);
    }

    /** Picks the colour and shows its shifts on the bars. */
    public void showColor(int index) {
        mPresenter.selectColor(index);
        // A copy, so changes the presenter makes to its array later do not change the values being
        // placed; only the first three entries are read.
        float[] shifts = mPresenter.hsl.clone();
        for (int i = 0; i < mShiftBars.length; i++) {
            // A shift of -0.3 gives round(-30) + 100 = 70.
            mShiftBars[i].setProgress(Math.round(shifts[i] * 100) + 100);
        }
        for (int i = 0; i < mColorList.getChildCount(); i++) {
            // Exactly one colour button, the picked one, ends up marked as selected.
            mColorList.getChildAt(i).setSelected(i == index);
        }
    }
}
