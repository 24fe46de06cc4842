/*
 * Robolectric tests of DiskCache together with ThumbnailCache. Each test waits for the cache to
 * open in the background, checked through its cache field and the DiskLruCacheImpl log, then loads
 * a thumbnail of a generated photo. Each then deletes the photo and asks a fresh ThumbnailCache
 * for it, which shows whether the thumbnail came back from disk. It does with a working cache,
 * even after reopening, and does not when the cache folder is blocked.
 */
package app.disklru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import imagecache.ThumbnailCache;

/** The thumbnails' disk cache, opened at the app's start and used by the thumbnail loader. */
@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 1000 times, 10 ms apart (about ten seconds), and runs the main looper's pending
     * work each round so results posted there arrive; fails with "timed out" if the condition
     * never holds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("DiskLruCacheImpl").stream().anyMatch(item -> item.msg.startsWith(message));
    }

    private File photo() throws Exception {
        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The photo is 600 by 300, so the thumbnail's size shows that the 2:1 ratio is kept.
            Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    @Test
    public void aThumbnailWrittenToTheDiskCacheIsReadBackByTheLoader() throws Exception {
        DiskCache diskCache = DiskCache.getInstance();
        waitFor(() -> diskCache.cache != null);
        assertTrue(logged("open disk cache success"));
        File photo = photo();

        Bitmap thumbnail = ThumbnailCache.getInstance(app).load(app, photo.getPath());
        assertEquals(256, thumbnail.getWidth());
        // The source is gone and a new loader holds nothing in memory: the disk cache has it.
        assertTrue(photo.delete());
        Bitmap cached = new ThumbnailCache().getCached(app, photo.getPath(), false);
        assertEquals(256, cached.getWidth());
        // 600 by 300 scaled to a width of 256 gives 300 × 256 / 600 = 128 high.
        assertEquals(128, cached.getHeight());

        // Opened again, as at the next start, the cache still has it.
        diskCache.cache.close();
        DiskCache reopened = DiskCache.open(app);
        waitFor(() -> reopened.cache != null);
        assertNotNull(new ThumbnailCache().getCached(app, photo.getPath(), false));
    }

    @Test
    public void aCacheThatCantBeOpenedIsLoggedAndThumbnailsStillLoad() throws Exception {
        // Waiting for the shared instance first means its open has finished before the folder is
        // replaced.
        waitFor(() -> DiskCache.getInstance().cache != null);
        File folder = new File(app.getCacheDir(), "thumbnail_disk");
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        // A file where the cache's folder should be: neither the journal nor the folder can be written.
        new FileOutputStream(folder).close();
        DiskCache broken = DiskCache.open(app);
        waitFor(() -> logged("open disk cache exception"));
        assertNull(broken.cache);

        File photo = photo();
        // Without a disk cache the thumbnail still loads at full width; only the read-back from
        // disk is lost.
        assertEquals(256, ThumbnailCache.getInstance(app).load(app, photo.getPath()).getWidth());
        assertTrue(photo.delete());
        assertNull(new ThumbnailCache().getCached(app, photo.getPath(), false));
    }
}
