package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipBlendFragment;

import java.util.List;

import app.loader2.PipBasePresenter;
import app.loader2.PipBlendInfoLoader;
import app.ui.handlers.BlendConsumer;

/** The picture-in-picture blend screen's presenter: the blend modes, and the one picked for the selected PiP clip. */
public class PipBlendPresenter extends PipBasePresenter<PipBlendFragment> {
    public int blendType;

    public PipBlendPresenter(PipBlendFragment view) {
        super(view);
        blendType = pipClip == null ? 0 : pipClip.mediaInfo.blendType;
        PipBlendInfoLoader.INSTANCE.load(context, BlendConsumer.INSTANCE_0,
                list -> view.showBlendModes((List) list, blendType));
    }

    /** Picks the blend mode at that place of the list. */
    public void setBlendType(int position) {
        blendType = position;
    }

    /** Keeps the picked blend mode on the clip. */
    public void apply() {
        if (pipClip != null) {
            pipClip.mediaInfo.blendType = blendType;
            ClipUtils.update(pipClip);
        }
    }
}
