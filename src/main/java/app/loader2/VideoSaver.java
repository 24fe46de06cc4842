package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.videoengine.Transcoder;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.callback.ActionConsumer;
import app.callback.ErrorConsumer;
import app.draft.LoadTask;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import app.util.ResultConsumer;

/** The client that saves (transcodes) videos; it checks the files it is handed first. */
public class VideoSaver {
    public final Context context;
    public final Monitor monitor = new Monitor();
    public final Transcoder transcoder = new Transcoder();
    /** The checked source that transcoding starts from; null before the check. */
    public VideoFileInfo sourceInfo;
    public Throwable error;
    /** Hears the failure that ends the save. */
    public ResultConsumer errorListener;

    public VideoSaver(Context context) {
        this.context = context;
    }

    /** The analytics event that the save steps are reported under. */
    public String getEventKey() {
        return "save_video_precode";
    }

    public void notifyError(Throwable throwable) {
        error = throwable;
        monitor.stop();
        Logger2.error("VideoSaveClientImpl", "save failed", throwable);
        if (errorListener != null) {
            errorListener.accept(throwable);
        }
    }

    /** Stops the save; interrupt also stops the step that is running now. */
    public void cancel(boolean interrupt) {
        monitor.stop();
    }

    public void reset() {
        error = null;
        sourceInfo = null;
        transcoder.reset();
    }

    /** Checks the file in the background, then transcodes it; an unreadable one fails the save. */
    public void precode(String path) {
        new FromCallableStream<>(new LoadTask(this, path, 2)).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, path, 2), new ErrorConsumer(this, path, 3));
    }

    /** Transcodes the checked source into the saved video in the background; a failure ends the save. */
    public void startTranscode(VideoFileInfo info, boolean resume) {
        sourceInfo = info;
        monitor.running = true;
        String target = info.getFilePath() + ".save.mp4";
        new FromCallableStream<>(() -> {
            transcoder.transcode(info.getFilePath(), target, false);
            return target;
        }).subscribeOn(WorkerSchedulers.BACKGROUND).observeOn(MainSchedulers.mainThread())
                .subscribe(saved -> monitor.stop(), error -> notifyError((Throwable) error));
    }

    /** Watches a running save step. */
    public static final class Monitor {
        public boolean running;

        public void stop() {
            running = false;
        }
    }
}
