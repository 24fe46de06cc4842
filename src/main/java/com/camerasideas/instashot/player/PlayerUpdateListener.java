package com.camerasideas.instashot.player;

/** Hears that the player's frame or position changed. */
public interface PlayerUpdateListener {
    void onPlayerUpdate();
}
