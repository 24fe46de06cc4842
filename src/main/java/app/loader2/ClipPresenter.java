package app.loader2;

import com.camerasideas.instashot.common.MediaClipInfo;


/** A clip screen's presenter: it shows the clip it holds. */
public class ClipPresenter extends app.presenter.EditPresenter<Object> {
    public MediaClipInfo clip;

    public ClipPresenter(Object view) {
        super(view);
    }

    /** Takes the clip once its file has changed. */
    public void updateClip(MediaClipInfo clip) {
        this.clip = clip;
    }
}
