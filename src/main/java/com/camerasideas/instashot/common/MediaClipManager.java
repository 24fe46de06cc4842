package com.camerasideas.instashot.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaClip;

/** The project's video clips, in timeline order. */
public final class MediaClipManager {
    private static MediaClipManager instance;
    public final List<MediaClip> clips = new ArrayList<>();

    public static synchronized MediaClipManager getInstance(Context context) {
        if (instance == null) {
            instance = new MediaClipManager();
        }
        return instance;
    }

    public int size() {
        return clips.size();
    }

    public MediaClip getClip(int index) {
        return clips.get(index);
    }
}
