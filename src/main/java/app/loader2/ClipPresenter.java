package app.loader2;

import com.camerasideas.instashot.common.MediaClipInfo;

import app.presenter.BasePresenter;

/** A clip screen's presenter: it shows the clip it holds. */
public class ClipPresenter extends BasePresenter<Object> {
    public MediaClipInfo clip;

    public ClipPresenter(Object view) {
        super(view);
    }

    /** Takes the clip once its file has changed. */
    public void updateClip(MediaClipInfo clip) {
        this.clip = clip;
    }
}
