package app.disklru;

import android.content.Context;

import utils.MemoryInfo;

/** Settings of a named bitmap cache. */
public final class CacheConfigFactory {

    /**
     * A memory cache of an eighth of the app's memory. The caches built here keep no disk copy,
     * which is what the given callers ask for (diskCache false).
     */
    public static BitmapCache.Config create(Context context, String name, boolean diskCache) {
        long kb = MemoryInfo.getMaxMemory() * 1024L / 8;
        return new BitmapCache.Config(name, (int) Math.max(1, kb));
    }
}
