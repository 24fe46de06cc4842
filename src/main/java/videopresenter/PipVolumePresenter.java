package videopresenter;

import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.fragment.video.PipVolumeFragment;

import app.loader2.PipBasePresenter;

/** The picture-in-picture clip's volume and noise reduction, set on the clip, which goes to the player, once applied. */
public class PipVolumePresenter extends PipBasePresenter<PipVolumeFragment> {
    public float volume = 1f;
    public final VolumeMapper volumeMapper = new VolumeMapper();
    /** Set once noise reduction was turned on or off on this panel. */
    public boolean noiseReduceChanged;

    public PipVolumePresenter(PipVolumeFragment view) {
        super(view);
        if (pipClip != null) {
            volume = pipClip.properties.volume;
        }
    }

    /** Gives the PiP clip the panel's volume. */
    public void applyChanges() {
        if (pipClip != null) {
            pipClip.properties.volume = volume;
            ClipUtils.update(pipClip);
        }
    }

    /** Takes the PiP clip's volume as the panel's; commit also keeps it on the clip and hands the clip to the player. */
    public void applyVolume(boolean commit) {
        volume = pipClip.properties.volume;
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
    }
}
