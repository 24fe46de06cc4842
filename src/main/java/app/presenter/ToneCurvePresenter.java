package app.presenter;

import com.camerasideas.instashot.fragment.image.ImageToneCurveFragment;

/** Presenter of the photo tone-curve screen. */
public class ToneCurvePresenter extends BasePresenter<ImageToneCurveFragment> {
    /** True while the photo shows without its curves, as the compare button is held. */
    public boolean showOriginal;

    public ToneCurvePresenter(ImageToneCurveFragment view) {
        super(view);
    }

    public void setShowOriginal(boolean show) {
        showOriginal = show;
    }
}
