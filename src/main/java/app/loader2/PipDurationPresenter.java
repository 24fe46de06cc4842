package app.loader2;

import app.presenter.BasePresenter;

/** The picture-in-picture duration screen's presenter; duration is the clip's, in microseconds. */
public class PipDurationPresenter extends BasePresenter<Object> {
    public long duration;

    public PipDurationPresenter(Object view) {
        super(view);
    }
}
