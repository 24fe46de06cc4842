package com.camerasideas.instashot.common;

import android.content.Context;

import app.loader2.PlayerController;

/** Hands clips of the project to the player. */
public final class ClipUtils {

    /** Keeps a picture-in-picture clip's border and volume on its clip and hands the clip on to the player. */
    public static void update(PipClip clip) {
        clip.mediaInfo.borderWidth = Math.round(clip.borderSize * 1000f);
        clip.mediaInfo.volume = clip.properties.volume;
        PipClipManager.getInstance(null).observer.onClipChanged(clip);
    }

    /** Tells the player about the clip at its place in the project. */
    public static void apply(Context context, TrackClip clip) {
        int index = MediaClipManager.getInstance(context).clips.indexOf(clip);
        PlayerController.getInstance().updateClipProperty(index, clip.getClipProperty());
    }
}
