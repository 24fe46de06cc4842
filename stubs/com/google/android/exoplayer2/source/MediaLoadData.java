// Stand-in for the video player's (ExoPlayer 2) description of the media data a load delivers.
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
