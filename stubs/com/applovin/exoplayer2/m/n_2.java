package com.applovin.exoplayer2.m;

/** Stand-in for AppLovin's copy of the video player's video renderer events (ads are not here). */
public class n_2 {

    /** Its event dispatcher: no ad video is decoded, so there is nothing to tell. */
    public static class a_2 {

        public static void f(a_2 dispatcher, String decoderName) {
        }
    }
}
