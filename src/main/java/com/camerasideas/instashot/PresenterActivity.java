package com.camerasideas.instashot;

import app.presenter.BasePresenter;

/** An editor screen driven by one presenter. */
public abstract class PresenterActivity extends AbstractEditActivity {
    public BasePresenter presenter;
}
