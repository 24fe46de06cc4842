package app.loader2;

import app.nav.FragmentHelper;
import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.fragment.video.PipDurationFragment;

/** The picture-in-picture duration screen's presenter; duration is the PiP clip's, in microseconds. */
public class PipDurationPresenter extends PipBasePresenter<Object> {
    public long duration;

    public PipDurationPresenter(Object view) {
        super(view);
        duration = pipClip != null ? pipClip.mediaInfo.endTime - pipClip.mediaInfo.startTime : 0;
    }

    /** Makes the PiP clip last duration, hands it to the player and closes the screen. */
    public void apply() {
        if (pipClip != null) {
            pipClip.mediaInfo.endTime = pipClip.mediaInfo.startTime + duration;
            ClipUtils.update(pipClip);
        }
        FragmentHelper.removeFragment(((PipDurationFragment) view).mActivity, PipDurationFragment.class);
    }
}
