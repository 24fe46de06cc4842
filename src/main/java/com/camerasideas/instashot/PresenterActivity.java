package com.camerasideas.instashot;

import app.presenter.BasePresenter;

/** An editor screen driven by one presenter. */
public abstract class PresenterActivity<P extends BasePresenter> extends AbstractEditActivity {
    public P presenter;
}
