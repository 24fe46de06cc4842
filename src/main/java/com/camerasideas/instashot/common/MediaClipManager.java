package com.camerasideas.instashot.common;

import com.camerasideas.instashot.videoengine.VideoFileInfo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaClip;

/** The project's video clips, in timeline order. */
public final class MediaClipManager {
    private static MediaClipManager instance;
    public final List<MediaClip> clips = new ArrayList<>();
    public int selectedIndex = -1;
    /** The length of all clips on the timeline, in microseconds. */
    public long totalDuration;
    public final ChangeNotifier changeNotifier = new ChangeNotifier();
    /** Told each time the clips are laid out again: the editor's timeline, while it shows. */
    public Runnable layoutListener;

    /** Told the place of a clip that changed. */
    public interface Listener {
        void onItemChanged(int position);
    }

    /** Tells its listeners the place of a clip that changed. */
    public final class ChangeNotifier {
        public final List<Listener> listeners = new ArrayList<>();

        public void notifyChanged(MediaClip clip) {
            for (Listener listener : listeners) {
                listener.onItemChanged(clips.indexOf(clip));
            }
        }
    }

    public static synchronized MediaClipManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaClipManager();
        }
        return instance;
    }

    public int size() {
        return clips.size();
    }

    /** The length of the clips from index from up to (not including) index to. */
    public long getDuration(int from, int to) {
        long duration = 0;
        for (int i = Math.max(0, from); i < Math.min(to, clips.size()); i++) {
            duration += clips.get(i).getDuration();
        }
        return duration;
    }

    public MediaClip getClip(int index) {
        return clips.get(index);
    }

    public MediaClip getSelectedClip() {
        return selectedIndex >= 0 && selectedIndex < clips.size() ? clips.get(selectedIndex) : null;
    }

    /** Inserts a clip and lays the clips out one after another on the timeline again. */
    public void add(int index, MediaClip clip) {
        clips.add(index, clip);
        layOut();
    }

    /** Lays the clips out again after one of them changed. */
    public void updateClip(MediaClip clip) {
        if (clips.contains(clip)) {
            layOut();
        }
    }

    private void layOut() {
        long start = 0;
        for (MediaClip item : clips) {
            item.timelineStart = start;
            start += item.getDuration();
        }
        totalDuration = start;
        if (layoutListener != null) {
            layoutListener.run();
        }
    }

    /** Lays the clips out again, after changes of their lengths. */
    public void update() {
        layOut();
    }

    /** Puts these clips in place of the project's, in this order, none selected. */
    public void setClips(List<MediaClip> newClips) {
        clips.clear();
        clips.addAll(newClips);
        selectedIndex = -1;
        layOut();
    }

    /** The width over the height of the first clip's picture; 1 when it is not known. */
    public float getRatio() {
        VideoFileInfo info = clips.isEmpty() ? null : clips.get(0).videoFileInfo;
        return info == null || info.height == 0 ? 1f : (float) info.width / info.height;
    }
}
