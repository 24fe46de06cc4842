/*
 * Keeps the project's audio clips in one process-wide list, created on the first getInstance call.
 * The context argument is not used. setClips keeps the player in step by removing every old clip
 * from it before handing it the new ones.
 */
package com.camerasideas.instashot.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.loader2.PlayerController;

/** The project's audio clips. */
public final class AudioClipManager {
    private static AudioClipManager instance;
    /**
     * This list is public and mutable. addClip changes only the list, not the player.
     */
    public final List<AudioClipInfo> clips = new ArrayList<>();

    public static synchronized AudioClipManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioClipManager();
        }
        return instance;
    }

    public int size() {
        return clips.size();
    }

    public AudioClipInfo getClip(int index) {
        return clips.get(index);
    }

    public void addClip(AudioClipInfo clip) {
        clips.add(clip);
    }

    /** Puts these clips in place of the project's, in the player too. */
    public void setClips(List<AudioClipInfo> newClips) {
        // Old clips are removed from the player before clear, because afterwards nothing here can
        // reach them.
        clips.forEach(PlayerController.getInstance()::removeAudioClip);
        clips.clear();
        clips.addAll(newClips);
        clips.forEach(PlayerController.getInstance()::updateAudioClip);
    }
}
