package app.loader2;

import com.camerasideas.instashot.common.TrackClip;
import app.draft.BackgroundTask;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import view.ClipReplaceView;

/** Puts a picked video in place of the selected clip and shows it in the player. */
public class ClipReplacePresenter extends BaseVideoPresenter<ClipReplaceView> {
    public final PlayerController videoPlayer = player;
    public final int currentIndex;

    public ClipReplacePresenter(ClipReplaceView view) {
        super(view);
        currentIndex = mediaClipManager.selectedIndex;
    }

    public void replace(String path) {
        new FromCallableStream<>(() -> {
            Object info = new BackgroundTask(context, path, 3).call();
            return info != null ? info : new VideoFileInfo(path);
        }).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(info -> onInfoLoaded((VideoFileInfo) info),
                        e -> Logger2.error("ClipReplacePresenter", "replace failed", (Throwable) e));
    }

    private void onInfoLoaded(VideoFileInfo info) {
        if (!info.isValid() || currentIndex < 0 || currentIndex >= mediaClipManager.size()) {
            view.showReplaceFailed();
            return;
        }
        TrackClip clip = new TrackClip();
        clip.path = info.getFilePath();
        clip.videoFileInfo = info;
        clip.endTime = (long) (info.getDuration() * 1_000_000L);
        mediaClipManager.clips.remove(currentIndex);
        mediaClipManager.add(currentIndex, clip);
        handler.post(new ApplyClipRunnable(this, clip, false, clip.startTime));
        view.onReplaced();
    }
}
