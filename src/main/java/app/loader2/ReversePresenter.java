package app.loader2;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.ReverseFragment;

import app.media.MediaClip;
import app.presenter.BasePresenter;

/** The reverse screen's presenter: reverses the selected clip; a failure shows the screen's retry. */
public class ReversePresenter extends BasePresenter<ReverseFragment> {
    public final ReverseHelper mReverseHelper = new ReverseHelper(context);

    public ReversePresenter(ReverseFragment view) {
        super(view);
        mReverseHelper.errorListener = error -> view.showErrorLayout(true);
    }

    /** Starts reversing the selected clip; fromStart begins the progress at nothing. */
    public void startReverse(boolean fromStart) {
        MediaClip clip = MediaClipManager.getInstance(context).getSelectedClip();
        mReverseHelper.sourcePath = clip == null ? null : clip.path;
        if (fromStart) {
            mReverseHelper.mProgressListener.onProgress(0f);
        }
        mReverseHelper.startTranscoding();
    }
}
