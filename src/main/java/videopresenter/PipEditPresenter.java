package videopresenter;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.PipEditFragment;

import app.media.MediaClip;
import app.presenter.BasePresenter;

/** The picture-in-picture clip's border width, set on the clip once applied. */
public class PipEditPresenter extends BasePresenter<PipEditFragment> {
    public int borderWidth;

    public PipEditPresenter(PipEditFragment view) {
        super(view);
    }

    public void applyChanges() {
        MediaClip clip = MediaClipManager.getInstance(context).getSelectedClip();
        if (clip != null) {
            clip.borderWidth = borderWidth;
        }
    }
}
