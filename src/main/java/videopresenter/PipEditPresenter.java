package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipEditFragment;

import app.loader2.PipBasePresenter;
import app.presenter.ItemPresenter;

/** The picture-in-picture border panel's presenter: the border of the selected PiP clip. */
public class PipEditPresenter extends PipBasePresenter<PipEditFragment> implements ItemPresenter {

    public PipEditPresenter(PipEditFragment view) {
        super(view);
    }

    /** Without a PiP clip there is nothing to edit. */
    public boolean isBlocked() {
        return pipClip == null;
    }

    /** Sets the border's width, a share of the clip's size. */
    public void setBorderSize(float borderSize) {
        if (!isBlocked()) {
            pipClip.borderSize = borderSize;
            ClipUtils.update(pipClip);
        }
    }

    @Override
    public void commitChanges() {
        ClipUtils.update(pipClip);
    }
}
