package videoedit;

import app.loader2.VideoSaver;
import app.presenter.BasePresenter;
import videoview.DialogView;

/** The saving screen's presenter: the save client it runs. */
public class VideoSavePresenter extends BasePresenter<DialogView> {
    public VideoSaver saver;

    public VideoSavePresenter(DialogView view) {
        super(view);
        saver = new VideoSaver(context);
    }
}
