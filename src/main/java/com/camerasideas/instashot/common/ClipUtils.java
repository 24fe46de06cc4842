package com.camerasideas.instashot.common;

import android.content.Context;

import app.loader2.PlayerController;

/** Hands clips of the project to the player. */
public final class ClipUtils {

    /** Hands a picture-in-picture clip's changed properties on to the player. */
    public static void update(PipClip clip) {
        PipClipManager.getInstance(null).observer.onClipChanged(clip);
    }

    /** Tells the player about the clip at its place in the project. */
    public static void apply(Context context, TrackClip clip) {
        int index = MediaClipManager.getInstance(context).clips.indexOf(clip);
        PlayerController.getInstance().updateClipProperty(index, clip.getClipProperty());
    }
}
