package app.loader2;

import access.AvailabilityChecker;
import android.graphics.PointF;
import app.media.MediaClip;
import java.util.ArrayList;
import java.util.List;
import manager.CutoutState;
import tasks.TaskListener;
import view.ClipEditView;

/**
 * The clip edit panel's presenter: splits and copies the selected clip and turns its AI cutout on
 * or off. A new clip made by a split or copy gets its own cutout job.
 */
public class ClipEditPresenter extends EditPresenter<ClipEditView> implements TaskListener {
    public static int DEFAULT_INDEX;
    public final Object availabilityChecker = new AvailabilityChecker();
    public final CutoutState taskManager = CutoutState.getInstance();
    /** The clip whose cutout was last started; the next split or copy settles it. */
    public String pendingPath = "";

    public ClipEditPresenter(ClipEditView view) {
        super(view);
        taskManager.listeners.add(this);
    }

    /** Checks that the cutout may store its output, asking for the storage permissions when missing. */
    public void checkAvailability() {
        view.setBusy(true);
        BooleanResultConsumer callback = new BooleanResultConsumer(this, view.getEditor().shouldShowRationale(), 1);
        if (VideoEditPresenter.hasPermissions(context)) {
            callback.accept(Boolean.TRUE);
        } else {
            view.getEditor().requestPermissions(callback);
        }
    }

    public void toggleCutout() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip == null) {
            return;
        }
        if (taskManager.isProcessed(clip)) {
            taskManager.restore(clip, false);
            taskManager.saved = false;
        } else {
            pendingPath = clip.getPath();
            taskManager.saved = true;
            taskManager.process(clip);
        }
        updateState();
    }

    /** Splits the selected clip at the playhead. */
    public void split() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip == null) {
            return;
        }
        // The source time under the playhead: the first one the clip's own mapping (its speed or curve) puts there.
        long cut = clip.startTime;
        long high = clip.endTime;
        while (cut < high) {
            long mid = (cut + high) / 2;
            if (clip.mapToTimeline(mid) < player.currentPosition - clip.timelineStart) {
                cut = mid + 1;
            } else {
                high = mid;
            }
        }
        if (cut <= clip.startTime || cut >= clip.endTime) {
            return;
        }
        MediaClip second = copyOf(clip);
        second.startTime = cut;
        if (clip.speedCurve != null) {
            float at = (float) (cut - clip.startTime) / (clip.endTime - clip.startTime);
            second.speedCurve = partOf(clip.speedCurve, at, false);
            clip.speedCurve = partOf(clip.speedCurve, at, true);
        }
        clip.endTime = cut;
        mediaClipManager.add(mediaClipManager.clips.indexOf(clip) + 1, second);
        handler.post(new CutoutRunnable(this, clip, second, 0));
    }

    /** Puts a copy of the selected clip right after it. */
    public void copy() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        if (clip == null) {
            return;
        }
        MediaClip copy = copyOf(clip);
        mediaClipManager.add(mediaClipManager.clips.indexOf(clip) + 1, copy);
        handler.post(new DispatchRunnable(this, clip, copy, 0));
    }

    private static MediaClip copyOf(MediaClip clip) {
        MediaClip copy = new MediaClip();
        copy.path = clip.path;
        copy.videoFileInfo = clip.videoFileInfo;
        copy.startTime = clip.startTime;
        copy.endTime = clip.endTime;
        copy.speed = clip.speed;
        copy.speedCurve = clip.speedCurve;
        copy.soundRange = clip.soundRange;
        return copy;
    }

    /**
     * The curve's part before (first) or after the fraction at, its x scaled to that part. A stretch that the cut divides
     * keeps its mean speed on both sides, so the cut point takes the speed of that stretch's other end.
     */
    private static List<PointF> partOf(List<PointF> curve, float at, boolean first) {
        List<PointF> part = new ArrayList<>();
        for (PointF point : curve) {
            if (first ? point.x < at : point.x > at) {
                part.add(new PointF(first ? point.x / at : (point.x - at) / (1 - at), point.y));
            }
        }
        PointF end = curve.get(first ? part.size() : curve.size() - part.size() - 1);
        part.add(first ? part.size() : 0, new PointF(first ? 1 : 0, end.y));
        return part;
    }

    public void updateState() {
        MediaClip clip = mediaClipManager.getSelectedClip();
        view.setCutoutState(clip != null && taskManager.isProcessed(clip));
    }

    @Override
    public void onError(Exception exception) {
        view.setBusy(false);
        updateState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        taskManager.listeners.remove(this);
    }
}
