package app.loader2;

import com.camerasideas.instashot.fragment.video.VideoSaveClientFragment;

import app.presenter.BasePresenter;

/** The saving of the video: it runs until it ends or the user stops it. */
public class SaveClientPresenter extends BasePresenter<VideoSaveClientFragment> {
    public boolean saving = true;
    public boolean canceled;

    public SaveClientPresenter(VideoSaveClientFragment view) {
        super(view);
    }

    /** Ends the saving; canceled when the user stopped it. */
    public void stopSaving(boolean canceled) {
        this.canceled = canceled;
        saving = false;
        view.onSavingStopped();
    }

    /** The save failed: the saving ends, with the failure's message; a save already ended stays so. */
    public void onSaveFailed(Throwable error) {
        if (saving) {
            view.showSaveFailed(error.getMessage());
            stopSaving(false);
        }
    }
}
