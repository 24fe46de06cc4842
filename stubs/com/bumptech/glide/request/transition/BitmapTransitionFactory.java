// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide.request.transition;

/** Runs a drawable transition for bitmaps. */
public final class BitmapTransitionFactory {
    public final DrawableCrossFadeFactory realFactory;

    public BitmapTransitionFactory(DrawableCrossFadeFactory realFactory) {
        this.realFactory = realFactory;
    }
}
