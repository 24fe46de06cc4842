package app.loader2;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.video.VideoTransitionFragment;

import app.media.MediaClip;

/** The transition panel's presenter: how long the transition after the selected clip runs. */
public class VideoTransitionPresenter extends BaseVideoPresenter<VideoTransitionFragment> {
    public VideoTransitionPresenter(VideoTransitionFragment view) {
        super(view);
    }

    /** Sets the duration, in seconds, of the selected clip's transition and plays it again. */
    public void setDuration(float duration) {
        int boundary = mediaClipManager.selectedIndex;
        if (boundary < 0 || boundary + 1 >= mediaClipManager.size()) {
            return;
        }
        MediaClip clip = mediaClipManager.getClip(boundary);
        clip.transitionDuration = Math.round(duration * 1_000_000.0);
        if (clip.transition >= 0) {
            ((VideoEditActivity) view.mActivity).mPreviewRenderer.playTransition(mediaClipManager.clips, boundary);
        }
    }
}
