package videopresenter;

import com.camerasideas.instashot.fragment.video.StickerEditFragment;

import app.nav.FragmentHelper;
import app.presenter.BasePresenter;

/** The video sticker edit panel's presenter. */
public class StickerEditPresenter extends BasePresenter<StickerEditFragment> {
    public StickerEditPresenter(StickerEditFragment view) {
        super(view);
    }

    /** Keeps the sticker as edited and closes the panel. */
    public void confirm() {
        FragmentHelper.removeFragment(view.mActivity, StickerEditFragment.class);
    }
}
