/*
 * Wraps the bitmap cache configured under the name texCache. ImageLoader fills the static field
 * once and locks on this object around each cache call.
 */
package texture;

import android.content.Context;

import app.disklru.BitmapCache;
import app.disklru.CacheConfigFactory;

public final class ImageCache {
    public static ImageCache instance;
    public final BitmapCache cache;

    public ImageCache(Context context) {
        super();
        BitmapCache.Config config = CacheConfigFactory
                .create(context, "texCache", false);
        this.cache = new BitmapCache(config);
    }
}
