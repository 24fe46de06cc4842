// Stand-in for the video player's (ExoPlayer 2) description of one media load.
package com.google.android.exoplayer2.source;

public final class LoadEventInfo {
}
