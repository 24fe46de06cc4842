package app.edit;

import app.presenter.BasePresenter;

/** The photo editor's canvas ratio screen's presenter. */
public class CanvasPresenter extends BasePresenter<Object> {

    public CanvasPresenter(Object view) {
        super(view);
    }
}
