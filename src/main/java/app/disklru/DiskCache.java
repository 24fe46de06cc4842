package app.disklru;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.OutputStream;

import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;

/**
 * The disk cache of thumbnails and frames: a DiskLruCache in the app's cache folder, opened in the
 * background once, at the app's start. Until the opened cache is published under lock, reads miss
 * and writes are skipped.
 */
public final class DiskCache {
    static final long MAX_SIZE = 32L * 1024 * 1024;
    private static volatile DiskCache sInstance;

    public final Object lock = new Object();
    public DiskLruCache cache;

    /** Opens the cache of this app in the background and makes it the one the loaders use. */
    public static DiskCache open(Context context) {
        DiskCache diskCache = new DiskCache();
        sInstance = diskCache;
        String directory = new File(context.getCacheDir(), "thumbnail_disk").getPath();
        new FromCallableStream<>(new DiskLruCacheOpener(directory, MAX_SIZE)).subscribeOn(WorkerSchedulers.BACKGROUND)
                .subscribe(new ConsumerTask(diskCache, 0), new DispatchConsumer(diskCache, 0));
        return diskCache;
    }

    public static DiskCache getInstance() {
        return sInstance;
    }

    /** The journal splits its lines on spaces, so entries are kept under the key's hash. */
    static String entryKey(String key) {
        return Integer.toHexString(key.hashCode());
    }

    /** Key's bitmap from the disk, or null when it isn't there or the cache isn't open yet. */
    public Bitmap get(String key) {
        synchronized (lock) {
            if (cache == null) {
                return null;
            }
            try (DiskLruCache.Snapshot snapshot = cache.get(entryKey(key))) {
                return snapshot == null ? null : BitmapFactory.decodeStream(snapshot.getInputStream(0));
            } catch (Exception e) {
                Logger2.error("DiskLruCacheImpl", "get " + key + " failed", e);
                return null;
            }
        }
    }

    /** Writes key's bitmap as a PNG; an open edit of the same key or a failed write keeps the old one. */
    public void put(String key, Bitmap bitmap) {
        synchronized (lock) {
            if (cache == null) {
                return;
            }
            try {
                DiskLruCache.Editor editor = cache.edit(entryKey(key));
                if (editor == null) {
                    return;
                }
                boolean written;
                try (OutputStream out = editor.newOutputStream(0)) {
                    written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                if (written) {
                    editor.commit();
                } else {
                    editor.abort();
                }
            } catch (Exception e) {
                Logger2.error("DiskLruCacheImpl", "put " + key + " failed", e);
            }
        }
    }
}
