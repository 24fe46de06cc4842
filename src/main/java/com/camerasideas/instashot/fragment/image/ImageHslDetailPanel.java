package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;

import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks.MvpFragment;
import imagepresenter.HslDetailPresenter;

/** The photo HSL panel of one colour; its button resets the shifts. */
public class ImageHslDetailPanel extends MvpFragment<ImageHslDetailPanel, HslDetailPresenter> {

    @Override
    protected HslDetailPresenter onCreatePresenter(ImageHslDetailPanel view) {
        return new HslDetailPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        Button button = view.findViewById(R.id.btn_panel_action);
        button.setText(R.string.reset);
        button.setOnClickListener(new ClickDispatcher(this, 3));
        return view;
    }
}
