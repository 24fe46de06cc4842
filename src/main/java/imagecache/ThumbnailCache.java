package imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.disklru.DiskCache;
import app.tasks.OrderComparator;
import app.util.BitmapUtils;
import com.camerasideas.track.sectionseekbar.FrameProvider;
import model.CacheEntry;

/**
 * Thumbnails by key (the source file's path): the recently used ones in memory, and each one made
 * kept in the app's disk cache.
 */
public final class ThumbnailCache {
    /** Thumbnails kept in memory; past this the least recently used go. */
    static final int MAX_ENTRIES = 64;
    /** The longest side of a thumbnail, in pixels. */
    static final int SIZE = 256;
    private static ThumbnailCache sInstance;

    final Map<String, Entry> entries = new HashMap<>();

    public static synchronized ThumbnailCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ThumbnailCache();
        }
        return sInstance;
    }

    /** Where key's thumbnail is kept on disk. */
    public static String getCachePath(Context context, String key) {
        return new File(new File(context.getCacheDir(), "thumbnail"), Integer.toHexString(key.hashCode()) + ".png").getPath();
    }

    /** The bitmap scaled down to thumbnail size; the bitmap itself when it is small enough. */
    public Bitmap transform(Context context, Bitmap bitmap, String key) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= SIZE) {
            return bitmap;
        }
        float scale = (float) SIZE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Key's thumbnail from memory, else (unless memoryOnly) from the disk cache or the PNG kept at
     * its cache path; null when there is none.
     */
    public Bitmap getCached(Context context, String key, boolean memoryOnly) {
        synchronized (entries) {
            Entry entry = entries.get(key);
            if (entry != null && BitmapUtils.isValid(entry.bitmap)) {
                entry.lastAccess = System.nanoTime();
                return entry.bitmap;
            }
        }
        if (memoryOnly) {
            return null;
        }
        Bitmap cached = DiskCache.getInstance().get(key);
        if (cached != null) {
            return cached;
        }
        String path = getCachePath(context, key);
        return new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
    }

    /** Keeps the thumbnail in memory, dropping the least recently used past the limit. */
    public void put(Bitmap bitmap, String key) {
        synchronized (entries) {
            Entry entry = new Entry(key, bitmap);
            entry.lastAccess = System.nanoTime();
            entries.put(key, entry);
            if (entries.size() > MAX_ENTRIES) {
                List<Entry> byAccess = new ArrayList<>(entries.values());
                byAccess.sort(OrderComparator.newestFirst);
                for (Entry old : byAccess.subList(MAX_ENTRIES, byAccess.size())) {
                    entries.remove(old.key);
                }
            }
        }
    }

    /** Makes key's thumbnail from its source file (a video's from its first frame), keeps it in the disk cache and in memory; null when the source can't be read. */
    public Bitmap load(Context context, String key) {
        Bitmap source = BitmapUtils.decode(context, Uri.fromFile(new File(key)), null);
        if (!BitmapUtils.isValid(source)) {
            source = new FrameProvider(context, key, 0, 0, 1).loadFrames().get(0);
        }
        if (!BitmapUtils.isValid(source)) {
            return null;
        }
        Bitmap thumbnail = transform(context, source, key);
        DiskCache.getInstance().put(key, thumbnail);
        put(thumbnail, key);
        return thumbnail;
    }

    static final class Entry extends CacheEntry {
        final String key;
        final Bitmap bitmap;

        Entry(String key, Bitmap bitmap) {
            this.key = key;
            this.bitmap = bitmap;
        }
    }
}
