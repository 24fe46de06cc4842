// Stand-in for ExoPlayer's SphericalGLSurfaceView (the player and its GL renderer can't be had).
package com.google.android.exoplayer2.video.spherical;

public final class SphericalGLSurfaceView {

    /** Would release the view's surface. */
    public static void b(SphericalGLSurfaceView view) {
    }
}
