package com.my.target;

import com.my.target.common.models.ImageData;

import java.lang.ref.WeakReference;

/**
 * Stand-in for a myTarget ad SDK piece, its ad image loader (ads are not here): it has no pending
 * ad step to run, and only tells an image listener how the load went.
 */
public class d2_2 {

    /** Hears whether an ad image loaded. */
    public interface a_2 {
        void a(boolean success);
    }

    public static void a(WeakReference view, ImageData image, a_2 listener, boolean success) {
        if (listener != null) {
            listener.a(success);
        }
    }

    public static void b(d2_2 target) {
    }
}
