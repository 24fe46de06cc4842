// Stand-in: part of the video player library (not here); only the members the app calls.
package com.google.android.exoplayer2;

/** A media item the player would play. */
public final class MediaItem {
}
