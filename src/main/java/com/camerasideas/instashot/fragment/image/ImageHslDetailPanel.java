/*
 * Shows one colour's hue, saturation and lightness shifts on the bars in mBars and sends changes
 * to the presenter. A tap on the colour strip picks one of eight colours by horizontal position,
 * and showValues then reloads the bars from the photo's HSL property for that colour. The reset
 * button goes through a click dispatcher.
 */
package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;

import com.camerasideas.instashot.R;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.MvpFragment;
import app.ui.handlers.SeekBarProgressListener;
import imagepresenter.HslDetailPresenter;

/**
 * The photo HSL panel of one colour, tapped on its colour strip; its bars set the colour's hue,
 * saturation and lightness on the photo, and its button resets them.
 */
public class ImageHslDetailPanel extends MvpFragment<ImageHslDetailPanel, HslDetailPresenter> {
    public static final int COLOR_COUNT = 8;
    /** The hue, saturation and lightness bars. */
    public ViewGroup mBars;

    @Override
    protected HslDetailPresenter onCreatePresenter(ImageHslDetailPanel view) {
        return new HslDetailPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_hsl, container, false);
        Button button = view.findViewById(R.id.btn_panel_action);
        button.setText(R.string.reset);
        button.setOnClickListener(new ClickDispatcher(this, 3));
        mBars = view.findViewById(R.id.hsl_bars);
        // The bars are filled before their listeners are attached, so these first setProgress
        // calls send no shifts to the presenter.
        showValues();
        for (int i = 0; i < mBars.getChildCount(); i++) {
            // The child index is the component number used by both setShift and getShift; progress
            // / 50 - 1 maps progress 0 to -1, 50 to 0 and 100 to 1.
            int component = i;
            ((SeekBar) mBars.getChildAt(i)).setOnSeekBarChangeListener(new SeekBarProgressListener(progress ->
                    mPresenter.setShift(component, progress / 50f - 1)));
        }
        View strip = view.findViewById(R.id.hsl_color_strip);
        strip.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                // The x position picks the colour: on an 800 px strip, x = 450 gives 450 × 8 / 800
                // = 4.5, which truncates to 4. Clamping keeps touches past either edge within
                // 0..7.
                mPresenter.selectColor(Math.max(0, Math.min(COLOR_COUNT - 1, (int) (e.getX() * COLOR_COUNT / v.getWidth()))));
                showValues();
            }
            // Consuming every event, including the down, is what lets the up event reach this
            // listener.
            return true;
        });
        return view;
    }

    /** Puts each bar at the colour's value. */
    public void showValues() {
        for (int i = 0; i < mBars.getChildCount(); i++) {
            // Bar i reads component i of the presenter's current colour, and (shift + 1) × 50
            // reverses the bar mapping, so a shift of -0.5 gives progress 25.
            float shift = mPresenter.editor.photo.filterProperty.getHslProperty().getShift(mPresenter.color, i);
            ((SeekBar) mBars.getChildAt(i)).setProgress(Math.round((shift + 1) * 50));
        }
    }
}
