package app.loader2;

import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;

import app.presenter.BasePresenter;
import app.view.AudioRecordView;

/** Records a voice clip and hands it to the project's audio clips. */
public class AudioRecordPresenter extends BasePresenter<AudioRecordView> {
    public final AudioClipManager audioClipManager = AudioClipManager.getInstance(context);
    public final PlayerController player = PlayerController.getInstance();
    public String recordPath;
    public AudioClipInfo recordedClip;

    public AudioRecordPresenter(AudioRecordView view) {
        super(view);
    }

    /** Adds the recorded clip to the project's audio, with playback stopped. */
    public void applyRecordedClip(AudioClipInfo clip) {
        player.pause();
        audioClipManager.addClip(clip);
    }

    /** The clip recorded last; null before a recording. */
    public AudioClipInfo getRecordedClip() {
        return recordedClip;
    }
}
