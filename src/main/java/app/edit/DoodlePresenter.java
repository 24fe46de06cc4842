package app.edit;

import app.presenter.EditPresenter;

/** Base of the doodle screens' presenters: a drawing becomes a sticker on the canvas. */
public class DoodlePresenter<V> extends EditPresenter<V> {
    public static int MODE;

    public DoodlePresenter(V view) {
        super(view);
    }
}
