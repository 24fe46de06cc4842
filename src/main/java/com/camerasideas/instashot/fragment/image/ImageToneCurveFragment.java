package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.presenter.ToneCurvePresenter;
import app.ui.callbacks.MvpFragment;
import app.ui.callbacks2.TouchListener;

/** The photo tone-curve screen; holding its compare button shows the photo without the curves. */
public class ImageToneCurveFragment extends MvpFragment<ImageToneCurveFragment, ToneCurvePresenter> {

    @Override
    protected ToneCurvePresenter onCreatePresenter(ImageToneCurveFragment view) {
        return new ToneCurvePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_tone_curve, container, false);
        view.findViewById(R.id.btn_compare).setOnTouchListener(new TouchListener(this, 0));
        return view;
    }
}
