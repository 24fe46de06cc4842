package app.loader2;

import app.presenter.BasePresenter;

/** Presenter of the audio clip screens: the clips added to the project. */
public class AudioClipPresenter<V> extends BasePresenter<V> {

    public AudioClipPresenter(V view) {
        super(view);
    }
}
