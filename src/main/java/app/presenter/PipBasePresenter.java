package app.presenter;

import android.view.View;

import app.loader.PipItem;

/** Base of the photo picture-in-picture presenters: the picture they edit. */
public class PipBasePresenter<V> extends BaseImagePresenter<V> {
    public final PipItem pipItem = new PipItem();

    public PipBasePresenter(V view, View preview) {
        super(view, preview);
    }
}
