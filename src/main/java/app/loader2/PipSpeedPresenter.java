package app.loader2;

import app.media.MediaClip;

/** Presenter of the picture-in-picture speed screen: the speed picked for the selected clip. */
public class PipSpeedPresenter extends BaseVideoPresenter<Object> {
    public float speed = 1f;

    public PipSpeedPresenter(Object view) {
        super(view);
    }

    /** Plays the selected clip at the speed picked. */
    public void apply() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip != null) {
            clip.speed = speed;
            mediaClipManager.updateClip(clip);
            player.updateClip(clip);
        }
    }
}
