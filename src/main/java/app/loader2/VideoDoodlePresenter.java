package app.loader2;

import app.presenter.BasePresenter;
import app.view.DoodleView;

/** Presenter of the doodle screen: puts the drawing on the clip. */
public class VideoDoodlePresenter extends BasePresenter<DoodleView> {
    public boolean applyFinished;

    public VideoDoodlePresenter(DoodleView view) {
        super(view);
    }

    public void onApplyFinished() {
        applyFinished = true;
    }
}
