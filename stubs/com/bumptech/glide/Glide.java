// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide;

import android.view.View;

/** Starts image loads for a view. */
public final class Glide {
    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
