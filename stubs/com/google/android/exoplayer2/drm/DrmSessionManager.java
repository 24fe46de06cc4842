// Stand-in: part of the video player library (not here); only the members the app calls.
package com.google.android.exoplayer2.drm;

/** Manages the DRM sessions of protected media (none is played here). */
public interface DrmSessionManager {
}
