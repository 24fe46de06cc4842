package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.PipEditFragment;

import app.loader2.PipBasePresenter;
import app.media.MediaClip;
import app.presenter.ItemPresenter;

/** The picture-in-picture clip's border width, set on the clip once applied. */
public class PipEditPresenter extends PipBasePresenter<PipEditFragment> implements ItemPresenter {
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

    /** Without a PiP clip there is nothing to edit. */
    public boolean isBlocked() {
        return pipClip == null;
    }

    @Override
    public void commitChanges() {
        borderWidth = pipClip.mediaInfo.borderWidth;
        ClipUtils.update(pipClip);
    }
}
