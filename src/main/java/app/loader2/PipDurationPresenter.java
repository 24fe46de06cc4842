package app.loader2;

import app.media.MediaClip;
import app.nav.FragmentHelper;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.PipDurationFragment;

import app.presenter.BasePresenter;

/** The picture-in-picture duration screen's presenter; duration is the clip's, in microseconds. */
public class PipDurationPresenter extends BasePresenter<Object> {
    public long duration;

    public PipDurationPresenter(Object view) {
        super(view);
        MediaClip clip = MediaClipManager.getInstance(context).getSelectedClip();
        duration = clip != null ? clip.endTime - clip.startTime : 0;
    }

    /** Makes the selected clip last duration, and closes the screen. */
    public void apply() {
        MediaClipManager clips = MediaClipManager.getInstance(context);
        MediaClip clip = clips.getSelectedClip();
        if (clip != null) {
            clip.endTime = clip.startTime + duration;
            clips.updateClip(clip);
        }
        FragmentHelper.removeFragment(((PipDurationFragment) view).mActivity, PipDurationFragment.class);
    }
}
