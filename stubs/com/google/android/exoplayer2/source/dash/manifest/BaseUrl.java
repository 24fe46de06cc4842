package com.google.android.exoplayer2.source.dash.manifest;

/** Stand-in for the video player's streaming base address (the player is not here). */
public final class BaseUrl {
    public final String url;
    public final int priority;

    public BaseUrl(String url, int priority) {
        this.url = url;
        this.priority = priority;
    }
}
