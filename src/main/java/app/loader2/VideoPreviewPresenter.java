package app.loader2;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.VideoPreviewFragment;

import app.actions.UiActionTask;
import app.media.MediaClip;
import app.presenter.BasePresenter;

/** The full-screen preview's presenter: follows the player's position, pausing at the clip's end. */
public class VideoPreviewPresenter extends BasePresenter<VideoPreviewFragment> {
    public final PlayerController mVideoPlayer = PlayerController.getInstance();
    /** Set while playback is to stop at the end of a clip that does not loop. */
    public boolean mPauseAtEnd = true;
    public final Runnable mPositionUpdater = new UiActionTask(this, 18);

    public VideoPreviewPresenter(VideoPreviewFragment view) {
        super(view);
        handler.post(mPositionUpdater);
    }

    public MediaClip getCurrentClip() {
        return MediaClipManager.getInstance(context).getSelectedClip();
    }
}
