package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;

/** Stand-in for the video player's list of excluded base addresses (the player is not here): their order. */
public final class BaseUrlExclusionList {

    /** Orders addresses by priority, then by address. */
    public static int a(BaseUrl first, BaseUrl second) {
        int byPriority = Integer.compare(first.priority, second.priority);
        return byPriority != 0 ? byPriority : first.url.compareTo(second.url);
    }
}
