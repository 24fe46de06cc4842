package com.camerasideas.instashot.common;

import android.content.Context;

import com.camerasideas.instashot.videoengine.VideoFileInfo;

import java.util.ArrayList;
import java.util.List;

import app.draft.BackgroundTask;
import app.loader2.PlayerController;
import app.loader2.VideoImportPresenter;
import app.media.MediaClip;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import observer.ClipObserver;

/** The project's picture-in-picture clips, the last added selected; a changed clip goes to the player through the observer. */
public final class PipClipManager {
    private static PipClipManager instance;
    public final List<PipClip> clips = new ArrayList<>();
    public int selectedIndex = -1;
    public ClipObserver observer = clip -> PlayerController.getInstance().updateClip(clip.mediaInfo);

    public static synchronized PipClipManager getInstance(Context context) {
        if (instance == null) {
            instance = new PipClipManager();
        }
        return instance;
    }

    /** The selected PiP clip, or null when there is none. */
    public PipClip getSelectedClip() {
        return selectedIndex >= 0 && selectedIndex < clips.size() ? clips.get(selectedIndex) : null;
    }

    /** No PiP clips, nor in the player: the start of a project. */
    public void clear() {
        PlayerController.getInstance().clipProperties.removeIf(p -> p != null && clips.stream().anyMatch(pip -> pip.mediaInfo == p.mData));
        clips.clear();
        selectedIndex = -1;
    }

    /**
     * Reads the picked media off the main thread and adds it as a PiP clip from the player's place
     * on, selected and handed to the player; a video the engine can't read is not added.
     */
    public void add(Context context, String path, boolean isImage) {
        new FromCallableStream<>(() -> {
            Object info = new BackgroundTask(context, path, 3).call();
            return info != null ? info : new VideoFileInfo(path);
        }).subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(info -> {
                    VideoFileInfo fileInfo = (VideoFileInfo) info;
                    if (isImage || fileInfo.isValid()) {
                        if (isImage) {
                            VideoImportPresenter.setImageSize(context, path, fileInfo);
                        }
                        MediaClip clip = new MediaClip();
                        clip.path = path;
                        clip.videoFileInfo = fileInfo;
                        clip.endTime = isImage ? VideoImportPresenter.IMAGE_DURATION : (long) (fileInfo.getDuration() * 1_000_000L);
                        clip.timelineStart = PlayerController.getInstance().currentPosition;
                        clips.add(new PipClip(clip));
                        selectedIndex = clips.size() - 1;
                        observer.onClipChanged(clips.get(selectedIndex));
                    }
                }, e -> Logger2.error("PipClipManager", "add failed", (Throwable) e));
    }
}
