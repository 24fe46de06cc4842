/*
 * Ties PipPresenter's picture-in-picture item editing to the border panel fragment, adding no
 * behaviour of its own.
 */
package imagepresenter;

import com.camerasideas.instashot.fragment.image.PipEditFragment;

import imageedit.PipPresenter;

/** The photo's picture-in-picture border panel's presenter. */
public class PipEditPresenter extends PipPresenter<PipEditFragment> {
    public PipEditPresenter(PipEditFragment view) {
        super(view);
    }
}
