package com.camerasideas.instashot.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.loader2.PlayerController;
import observer.ClipObserver;

/**
 * The project's picture-in-picture clips and the one selected; a changed clip's properties go to the
 * player through the observer.
 */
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

    public PipClip getSelectedClip() {
        return selectedIndex >= 0 && selectedIndex < clips.size() ? clips.get(selectedIndex) : null;
    }
}
