// Stand-in for ExoPlayer's DashMediaSource (the player can't be had): no DASH stream is played here.
package com.google.android.exoplayer2.source.dash;

public final class DashMediaSource {

    /** Would refresh the stream's manifest. */
    public static void a(DashMediaSource source) {
    }
}
