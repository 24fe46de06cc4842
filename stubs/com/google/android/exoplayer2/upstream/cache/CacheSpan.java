package com.google.android.exoplayer2.upstream.cache;

/** Stand-in for the video player's cached span (the player is not here): only when it was last used. */
public class CacheSpan {

    public long lastTouchTimestamp;
}
