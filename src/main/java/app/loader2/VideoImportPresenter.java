package app.loader2;

import app.draft.BackgroundTask;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.geometry.IntSize;
import app.media.MediaClip;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.BitmapUtils;
import app.util.Logger2;
import view.VideoImportView;

/**
 * Imports the media picked in the picker into the project: a video once the engine has read it,
 * a photo as a still clip.
 */
public class VideoImportPresenter extends BaseVideoPresenter<VideoImportView> {
    /** How long a photo shows, in microseconds. */
    public static final long IMAGE_DURATION = 3_000_000L;

    public VideoImportPresenter(VideoImportView view) {
        super(view);
    }

    /** Imports a file picked in the system's chooser: a photo when its name says it is an image. */
    public void importMedia(String path) {
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        importMedia(path, type != null && type.startsWith("image/"));
    }

    public void importMedia(String path, boolean isImage) {
        new FromCallableStream<>(() -> {
            Object info = new BackgroundTask(context, path, 3).call();
            return info != null ? info : new VideoFileInfo(path);
        }).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new VideoInfoConsumer(this, path, isImage),
                        e -> Logger2.error("VideoImportPresenter", "import failed", (Throwable) e));
    }

    /** Adds the clip and selects it; a video the engine couldn't read is not added. */
    public void onVideoInfoLoaded(String path, VideoFileInfo info, boolean isImage) {
        if (!isImage && !info.isValid()) {
            view.showImportFailed();
            return;
        }
        if (isImage) {
            setImageSize(context, path, info);
        }
        MediaClip clip = new MediaClip();
        clip.path = path;
        clip.videoFileInfo = info;
        clip.endTime = isImage ? IMAGE_DURATION : (long) (info.getDuration() * 1_000_000L);
        mediaClipManager.add(mediaClipManager.size(), clip);
        mediaClipManager.selectedIndex = mediaClipManager.size() - 1;
        view.onImported();
    }

    /** Gives a photo's info the photo's size, as it shows. */
    public static void setImageSize(android.content.Context context, String path, VideoFileInfo info) {
        IntSize size = BitmapUtils.getImageSize(context, path);
        if (size != null) {
            info.width = size.width;
            info.height = size.height;
        }
    }
}
