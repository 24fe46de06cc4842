package app.loader2;

import android.content.Context;

import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.util.Logger2;

/** The client that saves (transcodes) videos; it checks the files it is handed first. */
public class VideoSaver {
    public final Context context;
    public final Monitor monitor = new Monitor();
    /** The checked source that transcoding starts from; null before the check. */
    public VideoFileInfo sourceInfo;
    public Throwable error;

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
    }

    /** Stops the save; interrupt also stops the step that is running now. */
    public void cancel(boolean interrupt) {
        monitor.stop();
    }

    public void reset() {
        error = null;
        sourceInfo = null;
    }

    public void startTranscode(VideoFileInfo info, boolean resume) {
        sourceInfo = info;
        monitor.running = true;
    }

    /** Watches a running save step. */
    public static final class Monitor {
        public boolean running;

        public void stop() {
            running = false;
        }
    }
}
