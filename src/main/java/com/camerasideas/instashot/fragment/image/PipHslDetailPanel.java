package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;

import app.listeners.ActionPanel;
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
        return ActionPanel.inflate(this, inflater, container, R.string.reset, 4);
    }
}
