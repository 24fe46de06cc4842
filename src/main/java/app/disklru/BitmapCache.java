package app.disklru;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Bitmaps in memory by key, the least recently used dropped first past the configured size. */
public final class BitmapCache {
    public final LruCache<String, Bitmap> memoryCache;

    public BitmapCache(Config config) {
        memoryCache = new LruCache<String, Bitmap>(config.memorySizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getAllocationByteCount() / 1024;
            }
        };
    }

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public void clear() {
        memoryCache.evictAll();
    }

    /** Cache settings: its name and its memory size in KB. */
    public static final class Config {
        public final String name;
        public final int memorySizeKb;

        public Config(String name, int memorySizeKb) {
            this.name = name;
            this.memorySizeKb = memorySizeKb;
        }
    }
}
