package com.camerasideas.instashot.fragment.video;

import app.loader2.PipDurationPresenter;
import app.ui.callbacks.MvpFragment;

/** The picture-in-picture duration screen. */
public class PipDurationFragment extends MvpFragment<Object, PipDurationPresenter> {
    public static int sMarker;

    @Override
    protected PipDurationPresenter onCreatePresenter(Object view) {
        return new PipDurationPresenter(view);
    }
}
