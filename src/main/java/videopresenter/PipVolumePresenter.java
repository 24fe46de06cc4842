package videopresenter;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.PipVolumeFragment;

import app.loader2.PlayerController;
import app.media.MediaClip;
import app.presenter.BasePresenter;

/** The picture-in-picture clip's volume, set on the clip and the player once applied. */
public class PipVolumePresenter extends BasePresenter<PipVolumeFragment> {
    public float volume = 1f;

    public PipVolumePresenter(PipVolumeFragment view) {
        super(view);
        MediaClip clip = MediaClipManager.getInstance(context).getSelectedClip();
        if (clip != null) {
            volume = clip.volume;
        }
    }

    public void applyChanges() {
        MediaClip clip = MediaClipManager.getInstance(context).getSelectedClip();
        if (clip != null) {
            clip.volume = volume;
        }
        PlayerController.getInstance().setVolume(volume);
    }
}
