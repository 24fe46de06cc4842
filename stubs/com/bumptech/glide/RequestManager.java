// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

/** Builds the loads of one view. */
public final class RequestManager {
    final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder<Bitmap> asBitmap() {
        return new RequestBuilder<>(context);
    }
}
