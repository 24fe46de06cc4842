package app.loader2;

import app.media.MediaClip;
import app.presenter.BasePresenter;

/** A presenter of a track's clip, updated once the clip's file is ready. */
public class TrackPresenter<V> extends BasePresenter<V> {
    public static int TYPE;
    public MediaClip clip;

    public TrackPresenter(V view) {
        super(view);
    }

    public void updateClip(MediaClip clip) {
        this.clip = clip;
    }
}
