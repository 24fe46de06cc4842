/*
 * Acts as its own view for MosaicEditPresenter. Colour picker changes go to an ActionDispatcher
 * built with this fragment and 0, and apply clicks, throttled to one per second, go to a
 * UiActionConsumer. refreshViews paints the preview with the presenter's colour, and removeSelf
 * takes the screen away.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.widget.ColorPicker;

import java.util.concurrent.TimeUnit;

import app.actions.ActionDispatcher;
import app.actions.UiActionConsumer;
import app.loader2.MosaicEditPresenter;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import app.ui.callbacks.MvpFragment;

/** The mosaic screen: its colour and the confirm button. */
public class MosaicEditFragment extends MvpFragment<MosaicEditFragment, MosaicEditPresenter> {
    public View mColorPreview;

    @Override
    protected MosaicEditPresenter onCreatePresenter(MosaicEditFragment view) {
        return new MosaicEditPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mosaic_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mColorPreview = view.findViewById(R.id.mosaic_color);
        ((ColorPicker) view.findViewById(R.id.color_picker)).listener = new ActionDispatcher(this, 0);
        // throttleFirst passes only the first apply tap in each one-second window, so a quick
        // double tap applies once.
        new ViewClickObservable(view.findViewById(R.id.btn_apply)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new UiActionConsumer(this, 8));
        // The first paint shows the presenter's current colour before anything has been picked.
        refreshViews();
    }

    public void refreshViews() {
        // The presenter's colour is used as the packed ARGB int that setBackgroundColor expects.
        mColorPreview.setBackgroundColor(mPresenter.color);
    }

    public void removeSelf() {
        FragmentHelper.removeFragment(mActivity, MosaicEditFragment.class);
    }
}
