package videopresenter;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.PipMaskFragment;

import app.media.MediaClip;
import app.presenter.BasePresenter;

/** The picture-in-picture clip's mask shape, set on the clip once applied. */
public class PipMaskPresenter extends BasePresenter<PipMaskFragment> {
    public int maskType;

    public PipMaskPresenter(PipMaskFragment view) {
        super(view);
    }

    public void applyChanges() {
        MediaClip clip = MediaClipManager.getInstance(context).getSelectedClip();
        if (clip != null) {
            clip.maskType = maskType;
        }
    }
}
