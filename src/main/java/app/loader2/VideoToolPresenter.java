package app.loader2;

import app.presenter.BasePresenter;
import app.view.video.IVideoToolView;

/** Presenter of a video tool screen that loads before it can be used. */
public class VideoToolPresenter extends BasePresenter<IVideoToolView> {

    public VideoToolPresenter(IVideoToolView view) {
        super(view);
    }
}
