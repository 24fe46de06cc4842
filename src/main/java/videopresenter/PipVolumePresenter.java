package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipVolumeFragment;

import app.loader2.PipBasePresenter;

/** The picture-in-picture volume panel's presenter: the selected PiP clip's volume and noise reduction. */
public class PipVolumePresenter extends PipBasePresenter<PipVolumeFragment> {
    public final VolumeMapper volumeMapper = new VolumeMapper();
    /** Set once noise reduction was turned on or off on this panel. */
    public boolean noiseReduceChanged;

    public PipVolumePresenter(PipVolumeFragment view) {
        super(view);
    }

    /** Hands the clip's volume on to the player; commit keeps it in the project. */
    public void applyVolume(boolean commit) {
        pipClip.mediaInfo.volume = pipClip.properties.volume;
        if (commit) {
            ClipUtils.update(pipClip);
        }
    }

    /** Plays the clip again with its changes; restart goes back to where it was. */
    public void updatePlayback(boolean restart) {
        pipClipManager.observer.onClipChanged(pipClip);
        if (restart) {
            player.refresh();
        }
    }

    /** The volume seek bar runs from 0 to 200: twice the clip's own volume at most. */
    public static final class VolumeMapper {
        public float toProgress(float volume) {
            return volume * 100f;
        }

        public int toDisplay(float volume) {
            return Math.round(volume * 100f);
        }

        public float toVolume(float progress) {
            return progress / 100f;
        }
    }
}
