package app.draft;

import com.camerasideas.instashot.VideoResultActivity;

import app.presenter.BasePresenter;

/** The result screen's presenter: the saving of the video, which can be started again. */
public class VideoResultPresenter extends BasePresenter<VideoResultActivity> {
    public boolean saving;

    public VideoResultPresenter(VideoResultActivity view) {
        super(view);
    }

    public void restartSaving() {
        saving = true;
    }
}
