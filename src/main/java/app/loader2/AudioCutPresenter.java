package app.loader2;

import com.camerasideas.instashot.fragment.video.VideoAudioCutFragment;

import app.media.MediaClip;
import app.timeline.TimeRange;

/**
 * Presenter of the audio cut panel: the part of the selected clip whose sound is kept. Its result
 * waits as pendingResult until it is applied.
 */
public class AudioCutPresenter extends BaseVideoPresenter<VideoAudioCutFragment> {
    public TimeRange pendingResult;
    public TimeRange cutRange;
    /** Plays or pauses the clip as the panel is tapped. */
    public final PlayerController controller = PlayerController.getInstance();

    public AudioCutPresenter(VideoAudioCutFragment view) {
        super(view);
    }

    /** Whether there is a clip to cut; the whole clip is then the result waiting to be applied. */
    public boolean isReady() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip == null) {
            return false;
        }
        pendingResult = new TimeRange();
        pendingResult.start = clip.startTime;
        pendingResult.end = clip.endTime;
        return true;
    }

    /** The part of the clip picked on the bar (fractions of its length) is the result, applied at once. */
    public void pickRange(float startFraction, float endFraction) {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip != null) {
            long length = clip.endTime - clip.startTime;
            pendingResult = new TimeRange();
            pendingResult.start = clip.startTime + (long) (startFraction * length);
            pendingResult.end = clip.startTime + (long) (endFraction * length);
            applyResult();
        }
    }

    /** Trims the clip's sound to the result, tells the player and shows the range on the bar. */
    public void applyResult() {
        cutRange = pendingResult;
        pendingResult = null;
        MediaClip clip = mediaClipManager.getSelectedClip();
        clip.soundRange = cutRange;
        player.updateClip(clip);
        float length = clip.endTime - clip.startTime;
        view.mRangeSeekBar.setRange((cutRange.start - clip.startTime) / length, (cutRange.end - clip.startTime) / length);
    }
}
