package com.camerasideas.instashot.common;

import java.util.HashMap;
import java.util.Map;

/** The animated stickers loaded so far, by request key; writers and readers lock the map. */
public final class StickerCache {
    private static final StickerCache INSTANCE = new StickerCache();
    public final Map<String, StickerCacheEntry> entries = new HashMap<>();

    public static StickerCache getInstance() {
        return INSTANCE;
    }
}
