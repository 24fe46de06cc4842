package com.camerasideas.instashot.common;

import com.airbnb.lottie.LottieDrawable;

import anim.StickerData;

/** A loaded animated sticker: its data and the drawable that showed it. */
public class StickerCacheEntry {
    public StickerData data;
    public LottieDrawable drawable;
}
