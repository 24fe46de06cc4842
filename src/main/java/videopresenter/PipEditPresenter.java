package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipEditFragment;

import app.loader2.PipBasePresenter;
import app.presenter.ItemPresenter;

/** The picture-in-picture clip's border width, set on the clip once applied, and its border colour. */
public class PipEditPresenter extends PipBasePresenter<PipEditFragment> implements ItemPresenter {
    public int borderWidth;

    public PipEditPresenter(PipEditFragment view) {
        super(view);
    }

    public void applyChanges() {
        if (pipClip != null) {
            pipClip.borderSize = borderWidth / 1000f;
            ClipUtils.update(pipClip);
        }
    }

    /** The colour board's pick is the border's colour. */
    public void setBorderColors(int[] colors) {
        if (pipClip != null) {
            pipClip.properties.colors = colors;
            ClipUtils.update(pipClip);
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
