// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide.request.transition;

/** A cross-fade of the given length, in milliseconds. */
public final class DrawableCrossFadeFactory {
    public final int duration;
    public final boolean crossFadeEnabled;

    public DrawableCrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }
}
