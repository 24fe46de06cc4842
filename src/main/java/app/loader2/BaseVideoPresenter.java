package app.loader2;

import com.camerasideas.instashot.common.MediaClipManager;

import app.presenter.BasePresenter;

/** Base of the video editor's presenters: the player and the project's clips. */
public class BaseVideoPresenter<V> extends BasePresenter<V> {
    public final PlayerController player = PlayerController.getInstance();
    public final MediaClipManager mediaClipManager;

    public BaseVideoPresenter(V view) {
        super(view);
        mediaClipManager = MediaClipManager.getInstance(context);
    }
}
