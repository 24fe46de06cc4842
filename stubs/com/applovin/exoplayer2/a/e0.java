// Stand-in for a piece of AppLovin's copy of the video player (the ad SDK can't be had): an event
// to an ad session's listeners; no ad is served, so there is no listener to tell.
package com.applovin.exoplayer2.a;

public final class e0 implements Runnable {
    public final Object target;
    public final int kind;

    public e0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
