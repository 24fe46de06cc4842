package com.applovin.exoplayer2.b.g;

/** Stand-in for AppLovin's copy of the video player's audio sink listener (ads are not here): no ad audio plays. */
public class a_2 {

    public static void j(a_2 listener, Exception error) {
    }
}
