/*
 * Robolectric tests of the thumbnail cache: the audio-cut bar's frame strip, the media picker's
 * thumbnails surviving an emptied memory cache through the disk cache, and LRU eviction at the
 * entry limit. waitFor polls while idling the main looper, so results posted back by background
 * loads are delivered.
 */
package imagecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.disklru.DiskCache;
import com.android.providers.media.MediaProvider;
import com.camerasideas.appwall.fragment.MediaPickerTest;
import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.R;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.VideoAudioCutFragment;
import com.camerasideas.track.sectionseekbar.RangeOverLayerSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;

/** Thumbnails and frame strips kept in the thumbnail cache. */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailCacheTest {
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the shared project after each test so clips do not carry over.
        MediaClipManager.getInstance(null).clips.clear();
    }

    /**
     * Tries up to 1000 times, sleeping 10 ms and then idling the main looper, about 10 s in all;
     * it fails with "timed out" if the condition still does not hold.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theAudioCutBarShowsTheClipsFramesAndTakesThemFromTheCacheNextTime() throws Exception {
        String video = new File(app.getFilesDir(), "clip.mp4").getPath();
        DataSource source = DataSource.toDataSource(video);
        // Ten frames at 0.4 s steps, from 0 to 3.6 s.
        for (int i = 0; i < 10; i++) {
            ShadowMediaMetadataRetriever.addFrame(source, i * 400_000L, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        }
        VideoAudioCutFragment fragment = openTool(openEditor(), VideoAudioCutFragment.class);
        // The path is set after the tool opens but before the switch, so strip loading reads this
        // file.
        MediaClipManager.getInstance(null).getSelectedClip().path = video;
        fragment.mCutSwitch.performClick();
        RangeOverLayerSeekBar bar = fragment.mRangeSeekBar;
        waitFor(() -> bar.frames.size() == 10);
        // A 640x360 frame is stored as a 256-wide cell.
        assertEquals(256, bar.frames.get(3).getWidth());
        // Keys are the path, "@" and the frame time in microseconds: frame 3 is at 3 x 400_000 =
        // 1_200_000.
        assertNotNull(ThumbnailCache.getInstance(app).getCached(app, video + "@1200000", true));

        // With the video's frames gone, the strip still comes whole from the cache.
        ShadowMediaMetadataRetriever.reset();
        bar.frames.clear();
        // Asks the bar to fetch its cells again; with the retriever reset, all ten can only come
        // from the cache.
        bar.retrieveCells(null, null);
        waitFor(() -> bar.frames.size() == 10);
    }

    /**
     * Opens the picker again on each call and waits until the cell at the index shows a bitmap.
     */
    static Bitmap thumbnail(int index) throws InterruptedException {
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) MediaPickerTest.open(R.id.btn_home_video);
        ImageView cell = picker.mRecyclerView.getChildAt(index).findViewById(R.id.image_thumbnail);
        // The cell shows an empty drawable until its thumbnail is in.
        waitFor(() -> cell.getDrawable() != null && ((BitmapDrawable) cell.getDrawable()).getBitmap() != null);
        return ((BitmapDrawable) cell.getDrawable()).getBitmap();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device, a video is no picture to BitmapFactory
    public void aSecondOpenOfThePickerReadsThumbnailsFromTheDiskCache() throws Exception {
        // Registers the media provider so the picker can query the files put below.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        MediaPickerTest.put("DCIM/Camera/IMG_1.png", 0, 0, 40, 30);
        MediaPickerTest.put("DCIM/Camera/VID_1.mp4", 1, 2000, 640, 360);
        String video = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/VID_1.mp4").getPath();
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video), 0, Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888));
        // The photo keeps its 40 px width, while the 640-wide video frame becomes a 256-wide
        // thumbnail.
        assertEquals(40, thumbnail(0).getWidth());
        assertEquals(256, thumbnail(1).getWidth());
        String photo = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/IMG_1.png").getPath();
        // The photo's thumbnail is also on disk, under its file path.
        assertNotNull(DiskCache.getInstance().get(photo));
        // As after a restart, nothing is in memory; the photo has changed since and the video's frame is gone, yet the kept thumbnails show.
        ThumbnailCache.getInstance(app).entries.clear();
        MediaPickerTest.put("DCIM/Camera/IMG_1.png", 0, 0, 20, 20);
        ShadowMediaMetadataRetriever.reset();
        // Still 40 wide although the photo is now 20x20, so the thumbnail came from the disk cache
        // and the file was not decoded again.
        assertEquals(40, thumbnail(0).getWidth());
        assertEquals(256, thumbnail(1).getWidth());
    }

    @Test
    public void pastItsLimitTheCacheDropsTheLeastRecentlyUsed() throws Exception {
        // A fresh instance, not the shared one, so the limit is tested from empty.
        ThumbnailCache cache = new ThumbnailCache();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Fills the cache to exactly its limit.
        for (int i = 0; i < ThumbnailCache.MAX_ENTRIES; i++) {
            cache.put(bitmap, "key" + i);
        }
        // Reading key0 makes it the most recently used, so key1 becomes the oldest.
        assertNotNull(cache.getCached(app, "key0", true));
        cache.put(bitmap, "new");
        // Adding past the limit evicts one entry, keeping the size at MAX_ENTRIES.
        assertEquals(ThumbnailCache.MAX_ENTRIES, cache.entries.size());
        assertNotNull(cache.getCached(app, "key0", true));
        assertNull(cache.getCached(app, "key1", true));
        assertNotNull(cache.getCached(app, "new", true));
    }
}
