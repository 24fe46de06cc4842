package com.my.target;

import com.my.target.common.models.ImageData;

import java.lang.ref.WeakReference;

/** Stand-in for the myTarget ad SDK's ad image loader (ads are not here): it only tells the listener how the load went. */
public final class d2_2 {

    /** Hears whether an ad image loaded. */
    public interface a_2 {
        void a(boolean success);
    }

    public static void a(WeakReference view, ImageData image, a_2 listener, boolean success) {
        if (listener != null) {
            listener.a(success);
        }
    }
}
