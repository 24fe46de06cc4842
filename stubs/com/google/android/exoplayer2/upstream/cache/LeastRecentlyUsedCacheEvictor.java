package com.google.android.exoplayer2.upstream.cache;

/** Stand-in for the video player's cache evictor (the player is not here): its least-recently-used order. */
public final class LeastRecentlyUsedCacheEvictor {

    /** Orders spans by last use, the oldest first. */
    public static int a(CacheSpan first, CacheSpan second) {
        return Long.compare(first.lastTouchTimestamp, second.lastTouchTimestamp);
    }
}
