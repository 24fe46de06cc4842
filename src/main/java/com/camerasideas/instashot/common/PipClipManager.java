package com.camerasideas.instashot.common;

import android.content.Context;

import app.loader2.PlayerController;
import observer.ClipObserver;

/** The picture-in-picture clips: the selected clip as one; a changed clip goes to the player through the observer. */
public final class PipClipManager {
    private static PipClipManager instance;
    public ClipObserver observer = clip -> PlayerController.getInstance().updateClip(clip.mediaInfo);

    public static synchronized PipClipManager getInstance(Context context) {
        if (instance == null) {
            instance = new PipClipManager();
        }
        return instance;
    }

    /** The selected clip as a PiP clip, or null when none is selected. */
    public PipClip getSelectedClip() {
        app.media.MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        return clip == null ? null : new PipClip(clip);
    }
}
