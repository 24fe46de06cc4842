// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide.request.target;

/** Where a load's result goes. */
public interface Target<R> {
    void onResourceReady(R resource);

    void onLoadFailed();
}
