package com.camerasideas.instashot.common;

import android.net.Uri;

import imagefragment.ImageLoadCallback;

/** Reads what a preview needs to know of a content item before it is shown. */
public interface ContentLoader {
    void load(Uri uri, ImageLoadCallback callback);
}
