package app.loader2;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.common.PipClip;

/** Presenter of the picture-in-picture speed screen: the speed picked for the selected PiP clip. */
public class PipSpeedPresenter extends VideoSpeedPresenter {

    public PipSpeedPresenter(Object view) {
        super(view);
    }

    /** Plays the selected PiP clip at the speed picked. */
    @Override
    public void apply() {
        PipClip clip = pipClipManager.getSelectedClip();
        if (clip != null) {
            clip.mediaInfo.speed = speed;
            ClipUtils.update(clip);
        }
    }
}
