package app.loader2;

import app.media.MediaClip;

/** Presenter of the video speed screen: the speed picked for the selected clip. */
public class VideoSpeedPresenter extends BaseVideoPresenter<Object> {
    public float speed = 1f;

    public VideoSpeedPresenter(Object view) {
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
