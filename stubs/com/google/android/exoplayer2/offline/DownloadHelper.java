package com.google.android.exoplayer2.offline;

import java.io.IOException;

/** Stand-in for the video player's download helper (the player is not here): nothing is prepared, so no failure is reported. */
public class DownloadHelper {

    /** The DRM session manager for an item: the one given (nothing is downloaded here). */
    public static com.google.android.exoplayer2.drm.DrmSessionManager e(com.google.android.exoplayer2.drm.DrmSessionManager manager,
            com.google.android.exoplayer2.MediaItem item) {
        return manager;
    }

    public static void c(DownloadHelper helper, IOException error) {
    }
}
