/*
 * Replaces the clip that was selected when the presenter was built with a picked video or picture.
 * The file's info is read on a background thread, falling back to a bare VideoFileInfo for the
 * path when the read gives null. Back on the main thread it is checked, made into a TrackClip that
 * takes the old clip's slot, and posted to the player.
 */
package app.loader2;

import com.camerasideas.instashot.common.TrackClip;
import app.draft.BackgroundTask;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import view.ClipReplaceView;

/** Puts a picked video, or a picture as a still clip, in place of the selected clip and shows it in the player. */
public class ClipReplacePresenter extends BaseVideoPresenter<ClipReplaceView> {
    public final PlayerController videoPlayer = player;
    /**
     * Taken once at construction, so a later change of selection does not move the slot being
     * replaced.
     */
    public final int currentIndex;

    public ClipReplacePresenter(ClipReplaceView view) {
        super(view);
        currentIndex = mediaClipManager.selectedIndex;
    }

    public void replace(String path, boolean isImage) {
        new FromCallableStream<>(() -> {
            Object info = new BackgroundTask(context, path, 3).call();
            return info != null ? info : new VideoFileInfo(path);
        }).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(info -> onInfoLoaded((VideoFileInfo) info, isImage),
                        e -> Logger2.error("ClipReplacePresenter", "replace failed", (Throwable) e));
    }

    private void onInfoLoaded(VideoFileInfo info, boolean isImage) {
        // Since && binds tighter than ||, only videos need valid info; any pick fails when the
        // index has fallen outside the list, e.g. index 3 once only 3 clips remain.
        if (!isImage && !info.isValid() || currentIndex < 0 || currentIndex >= mediaClipManager.size()) {
            view.showReplaceFailed();
            return;
        }
        if (isImage) {
            VideoImportPresenter.setImageSize(context, info.getFilePath(), info);
        }
        TrackClip clip = new TrackClip();
        clip.path = info.getFilePath();
        clip.videoFileInfo = info;
        // A picture gets the fixed still duration; a video's duration is multiplied by a million
        // and truncated, so 2.5 gives 2,500,000.
        clip.endTime = isImage ? VideoImportPresenter.IMAGE_DURATION : (long) (info.getDuration() * 1_000_000L);
        // Removing first keeps currentIndex on the same slot, so the new clip lands exactly where
        // the old one was.
        mediaClipManager.clips.remove(currentIndex);
        mediaClipManager.add(currentIndex, clip);
        handler.post(new ApplyClipRunnable(this, clip, false, clip.startTime));
        view.onReplaced();
    }
}
