/*
 * Holds a mask type for the selected PiP clip, seeded from the clip, and writes it back to the
 * clip on apply.
 */
package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipMaskFragment;

import app.loader2.PipBasePresenter;

/** The picture-in-picture clip's mask shape, set on the clip once applied. */
public class PipMaskPresenter extends PipBasePresenter<PipMaskFragment> {
    public int maskType;

    public PipMaskPresenter(PipMaskFragment view) {
        super(view);
        // Without a PiP clip, the mask starts at 0.
        maskType = pipClip == null ? 0 : pipClip.mediaInfo.maskType;
    }

    public void applyChanges() {
        // Without a clip, both steps are skipped.
        if (pipClip != null) {
            pipClip.mediaInfo.maskType = maskType;
            ClipUtils.update(pipClip);
        }
    }
}
