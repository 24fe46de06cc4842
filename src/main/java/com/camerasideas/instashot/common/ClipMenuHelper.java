package com.camerasideas.instashot.common;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.loader2.PlayerController;

/**
 * The menu of a selected clip: its buttons (delete, which the player drops too, then copy) edit the clip list and then tell
 * the listener which one was clicked.
 */
public final class ClipMenuHelper {
    public static final int DELETE = 0;
    private final ViewGroup menu;
    private final List<AudioClipInfo> clips;
    private final OnMenuClickListener listener;
    private int clipIndex = -1;

    public interface OnMenuClickListener {
        void onMenuClick(int position);
    }

    public ClipMenuHelper(ViewGroup menu, List<AudioClipInfo> clips, OnMenuClickListener listener) {
        this.menu = menu;
        this.clips = clips;
        this.listener = listener;
        for (int i = 0; i < menu.getChildCount(); i++) {
            int position = i;
            menu.getChildAt(i).setOnClickListener(v -> onClick(position));
        }
    }

    /** Shows the menu for the clip at index, or hides it for -1. */
    public void show(int index) {
        clipIndex = index;
        menu.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
    }

    private void onClick(int position) {
        if (clipIndex >= 0 && clipIndex < clips.size()) {
            if (position == DELETE) {
                PlayerController.getInstance().removeAudioClip(clips.remove(clipIndex));
            } else {
                clips.add(clipIndex + 1, new AudioClipInfo(clips.get(clipIndex)));
                PlayerController.getInstance().updateAudioClip(clips.get(clipIndex + 1));
            }
        }
        listener.onMenuClick(position);
    }
}
