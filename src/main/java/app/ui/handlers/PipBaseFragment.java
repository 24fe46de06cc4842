package app.ui.handlers;

import com.camerasideas.instashot.fragment.video.BaseVideoFragment;

import app.presenter.BasePresenter;

/** Base of the picture-in-picture panels: their views follow the PiP clip's state. */
public abstract class PipBaseFragment<V, P extends BasePresenter<V>> extends BaseVideoFragment<V, P> {

    /** Shows the PiP clip's state again. */
    public abstract void updateUi();
}
