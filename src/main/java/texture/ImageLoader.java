/*
 * Loads bitmaps by URI through the shared ImageCache. A hit returns the stored bitmap; a miss
 * decodes at full size and stores the result keyed by the URI string. Every loader, whether made
 * by OverlayRenderer, UriTexture or PresetLoadTask, uses the same cache, so preloading fills it
 * for later draws.
 */
package texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.util.BitmapUtils;

public final class ImageLoader {
    public final ImageCache cache;

    public ImageLoader(Context context) {
        super();
        // Double-checked creation under the class lock means that concurrent first constructions
        // build only one ImageCache.
        if (ImageCache.instance == null) {
            synchronized (ImageCache.class) {
                if (ImageCache.instance == null) {
                    ImageCache.instance = new ImageCache(context);
                }
            }
        }
        this.cache = ImageCache.instance;
    }

    public final Bitmap loadBitmap(Context context, Uri uri) {
        Bitmap bitmap;
        String uriStr = uri.toString();
        synchronized (this.cache) {
            bitmap = this.cache.cache.get(uriStr);
        }

        // A cached bitmap that BitmapUtils rejects, or no entry at all, is decoded again and
        // replaces the entry.
        if (!BitmapUtils.isValid(bitmap)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            try {
                bitmap = BitmapUtils.decode(context, uri, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                bitmap = null;
                synchronized (this.cache) {
                    this.cache.cache.clear();
                }
            }

            if (bitmap != null) {
                ImageCache imageCache = this.cache;
                String key = uri.toString();
                synchronized (imageCache) {
                    this.cache.cache.put(key, bitmap);
                    return bitmap;
                }
            }
        }

        return bitmap;
    }
}
