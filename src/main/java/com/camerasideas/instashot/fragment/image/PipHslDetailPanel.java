package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;

import app.listeners.ClickDispatcher;
import app.ui.callbacks.MvpFragment;
import presenters.PipHslDetailPresenter;

/** The picture-in-picture HSL panel of one colour; its button resets the shifts. */
public class PipHslDetailPanel extends MvpFragment<PipHslDetailPanel, PipHslDetailPresenter> {

    @Override
    protected PipHslDetailPresenter onCreatePresenter(PipHslDetailPanel view) {
        return new PipHslDetailPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        Button reset = view.findViewById(R.id.btn_panel_action);
        reset.setText(R.string.reset);
        reset.setOnClickListener(new ClickDispatcher(this, 4));
        return view;
    }
}
