package com.camerasideas.instashot.common;

import model.BaseMediaItem;

/** Hears of each photo picked in a gallery. */
public interface GallerySelectListener {
    void onGallerySelect(BaseMediaItem item);
}
