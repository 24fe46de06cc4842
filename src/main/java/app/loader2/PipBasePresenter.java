package app.loader2;

import com.camerasideas.instashot.common.PipClip;

/** Base of the picture-in-picture screens' presenters: the PiP clip selected when the screen opened. */
public class PipBasePresenter<V> extends BaseVideoPresenter<V> {
    public final PipClip pipClip;

    public PipBasePresenter(V view) {
        super(view);
        pipClip = pipClipManager.getSelectedClip();
    }
}
