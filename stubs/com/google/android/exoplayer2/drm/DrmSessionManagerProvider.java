// Stand-in: part of the video player library (not here); only the members the app calls.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.MediaItem;

/** Gives the DRM session manager of a media item. */
public interface DrmSessionManagerProvider {
    DrmSessionManager get(MediaItem mediaItem);
}
