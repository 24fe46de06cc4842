/*
 * Drives the picture-in-picture border panel. The border seek bar writes its progress straight
 * into the presenter's borderWidth. Reset and Apply feed throttled clicks into handler objects. A
 * colour pick passes all of its colours to the presenter and shows the first one on the swatch.
 * updateUi reads the border width and colour back from the presenter's clip, and onViewCreated
 * calls it after the listeners are attached.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.AdsorptionIndicatorSeekBar;
import com.camerasideas.instashot.widget.ColorPicker;

import java.util.concurrent.TimeUnit;

import app.ui.handlers.SeekBarProgressListener;
import app.actions.UiUpdateConsumer;
import app.color.ColorInfo;
import app.disklru.ConsumerTask;
import app.listeners.ClickDispatcher;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.handlers.PipBaseFragment;
import videopresenter.PipEditPresenter;

/** The picture-in-picture border panel: its width, its reset, the colour board (its pick the border's colour) and apply. */
public class PipEditFragment extends PipBaseFragment<PipEditFragment, PipEditPresenter> implements ColorPicker.OnColorSelectedListener {
    public AdsorptionIndicatorSeekBar mBorderSeekBar;
    public View mBtnReset;
    public View mColorSwatch;

    @Override
    protected PipEditPresenter onCreatePresenter(PipEditFragment view) {
        return new PipEditPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pip_edit, container, false);
        view.findViewById(R.id.btn_panel_action).setOnClickListener(new ClickDispatcher(this, 6));
        // The border bar's own seek bar is the panel's value bar.
        mBorderSeekBar = view.findViewById(R.id.border_seekbar);
        // Giving the inner seek bar this id lets onViewCreated find it by id. This must happen
        // here, before onViewCreated runs its lookup.
        mBorderSeekBar.seekBar.setId(R.id.pip_value_seekbar);
        mBtnReset = view.findViewById(R.id.btn_reset);
        mColorSwatch = view.findViewById(R.id.border_color_swatch);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((SeekBar) view.findViewById(R.id.pip_value_seekbar)).setOnSeekBarChangeListener(new SeekBarProgressListener(progress -> {
            // Each progress change is stored as the width with no scaling, so progress 6 gives a
            // borderWidth of 6.
            mPresenter.borderWidth = progress;
        }));
        // Apply lets one tap through per second; reset, below, allows one tap every 300 ms.
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiUpdateConsumer(this, 7));
        new ViewClickObservable(mBtnReset).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new ConsumerTask(this, 4));
        updateUi();
    }

    /** The bar and the swatch show the clip's border and its colour; reset is on while there is a border. */
    @Override
    public void updateUi() {
        // A blocked presenter counts as no border, and so does a width of 0; in both cases reset
        // is disabled.
        boolean hasBorder = !mPresenter.isBlocked() && mPresenter.pipClip.mediaInfo.borderWidth > 0;
        mBtnReset.setEnabled(hasBorder);
        // While the presenter is blocked, the bar and the swatch keep whatever they showed before.
        if (!mPresenter.isBlocked()) {
            mBorderSeekBar.setProgress(mPresenter.pipClip.mediaInfo.borderWidth);
            mColorSwatch.setBackgroundColor(mPresenter.pipClip.properties.colors[0]);
        }
    }

    /** The colour board's pick becomes the border's colour. */
    @Override
    public void onColorSelected(ColorInfo colorInfo) {
        // The colours array must hold at least one entry, because the swatch reads index 0.
        mPresenter.setBorderColors(colorInfo.colors);
        mColorSwatch.setBackgroundColor(colorInfo.colors[0]);
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }
}
