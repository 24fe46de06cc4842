package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipBlendFragment;

import app.loader2.PipBasePresenter;

/** The picture-in-picture blend screen's presenter: the blend mode picked for the selected PiP clip. */
public class PipBlendPresenter extends PipBasePresenter<PipBlendFragment> {
    public PipBlendPresenter(PipBlendFragment view) {
        super(view);
    }

    /** Keeps the picked blend mode on the clip. */
    public void apply() {
        if (pipClip != null) {
            ClipUtils.update(pipClip);
        }
    }
}
