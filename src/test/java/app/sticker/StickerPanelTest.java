/*
 * Writes two sticker files into the app's storage, opens the photo editor's animated sticker panel
 * and checks the sticker cache: each file is read once and kept under its path, and rebinding the
 * list reuses the cached entry even after the file is deleted. LocalMaterialStore's static
 * instance is cleared before each test and the shared cache emptied after it, since both outlive a
 * single test in the same process.
 */
package app.sticker;

import static com.camerasideas.instashot.EditorScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.StickerCache;
import com.camerasideas.instashot.common.StickerCacheEntry;
import com.camerasideas.instashot.fragment.AnimationStickerPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.tasks.LocalMaterialStore;
import util.StorageUtils;

/** The animated sticker panel of the photo editor: each sticker loaded once, then from the sticker cache. */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStore() throws Exception {
        // Resets the private static sInstance by reflection so each test builds its store anew.
        Field instance = LocalMaterialStore.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        // StickerCache is a process-wide singleton; clearing entries keeps one test's stickers
        // from being found by the next.
        StickerCache.getInstance().entries.clear();
    }

    @Test
    public void eachStickerIsLoadedOnceAndCachedUnderItsRequestKey() throws Exception {
        // Two small JSON files in one pack folder; the panel's adapter is expected to list both.
        File pack = new File(StorageUtils.getRootDir(app), "sticker/party");
        // mkdirs returns true only when it creates the folder, so this also checks that the folder
        // did not exist yet.
        assertTrue(pack.mkdirs());
        File balloon = new File(pack, "balloon.json");
        Files.write(balloon.toPath(), "{\"v\":\"5.7\",\"fr\":30}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(pack, "cake.json").toPath(), "{\"v\":\"5.7\",\"fr\":24}".getBytes(StandardCharsets.UTF_8));

        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        // The toolbar button is found by the panel's class name used as its tag; clicking it opens
        // the panel under the same tag.
        editor.findViewById(R.id.image_tool_bar).findViewWithTag(AnimationStickerPanel.class.getName()).performClick();
        idle();
        AnimationStickerPanel panel = (AnimationStickerPanel) editor.getSupportFragmentManager()
                .findFragmentByTag(AnimationStickerPanel.class.getName());
        assertEquals(2, panel.mAdapter.getItemCount());
        StickerCache cache = StickerCache.getInstance();
        // Loads finish off the main thread; this polls up to about ten seconds, idling the main
        // looper, until both entries are cached.
        for (int i = 0; i < 1000 && cache.entries.size() < 2; i++) {
            Thread.sleep(10);
            idle();
        }
        // The cache key is the sticker file's full path.
        StickerCacheEntry entry = cache.entries.get(balloon.getPath());
        assertEquals("{\"v\":\"5.7\",\"fr\":30}", entry.data.json);

        // Bound again, the sticker comes from the cache even with its file gone.
        assertTrue(balloon.delete());
        panel.mAdapter.notifyDataSetChanged();
        // Gives any reload started by rebinding time to run before the entry is compared by
        // identity.
        Thread.sleep(100);
        idle();
        // assertSame proves the entry was not replaced, and the count of 2 that no new entry was
        // added.
        assertSame(entry, cache.entries.get(balloon.getPath()));
        assertEquals(2, cache.entries.size());
    }
}
