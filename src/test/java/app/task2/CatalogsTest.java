/*
 * Opens the screens that load the app's raw-JSON catalogs and checks what each loader keeps. The
 * effect button fills ElementRepository, the home screen's video picker fills ItemParser and shows
 * the first album tip, ItemParser reports loading true and then false around one delivery, and the
 * text animation screen splits its presets into basic and common lists. Loads finish off the main
 * thread, so each check goes through waitFor, and clips left in MediaClipManager are cleared after
 * every test.
 */
package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import com.camerasideas.instashot.EditorScreens;
import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.animation.VideoTextAnimationFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

import app.loader2.ItemManager;
import layer.LayerItem;
import manager.ElementRepository;

/** The raw-JSON catalogs, loaded as the screens that show them open. */
@RunWith(RobolectricTestRunner.class)
public class CatalogsTest {

    @After
    public void tearDown() {
        MediaClipManager.getInstance(null).clips.clear();
    }

    /**
     * Polls the condition up to 1000 times with 10 ms sleeps, about ten seconds, idling the main
     * looper each round so posted results run, then fails with "timed out" if it still does not
     * hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theEffectScreenLoadsTheEffectElements() throws Exception {
        // Cleared first because ElementRepository is a shared instance that an earlier test may
        // have filled, which would let the wait below pass at once.
        ElementRepository.instance.elements.clear();
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        editor.findViewById(R.id.btn_effect).performClick();
        waitFor(() -> !ElementRepository.instance.elements.isEmpty());
        assertEquals(3, ElementRepository.instance.elements.size());
        assertEquals("Glitch", ((ElementRepository.Element) ElementRepository.instance.elements.get(0)).name);
    }

    @Test
    public void thePickerShowsTheFirstAlbumTip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView tip = home.findViewById(R.id.text_album_tip);
        // The tip text appears once the catalog has loaded, so waiting for non-empty text also
        // waits for ItemParser.
        waitFor(() -> tip.getText().length() > 0);
        assertEquals(2, ItemParser.instance.items.size());
        assertEquals(ItemParser.instance.items.get(0).text, tip.getText().toString());
    }

    @Test
    public void loadingIsReportedAroundTheLoadAndTheListReachesTheListener() throws Exception {
        List<Object> loading = new ArrayList<>();
        List<Object> delivered = new ArrayList<>();
        ItemParser.instance.load(RuntimeEnvironment.getApplication(), delivered::add, loading::add);
        // Loading true is reported synchronously inside load, before the list arrives; false
        // follows along with the delivery.
        assertEquals(List.of(true), loading);
        waitFor(() -> loading.size() == 2);
        assertEquals(List.of(true, false), loading);
        // Exactly one delivery, equal to the list the parser keeps.
        assertEquals(1, delivered.size());
        assertEquals(ItemParser.instance.items, delivered.get(0));
    }

    @Test
    public void theTextAnimationScreenSplitsThePresetsAndStartsTheBasicOnesWithNone() throws Exception {
        // Clears the shared preset list so the wait below sees this screen's own load.
        ItemManager.INSTANCE.items.clear();
        EditorScreens.openTool(EditorScreens.openEditor(), VideoTextAnimationFragment.class);
        waitFor(() -> ItemManager.INSTANCE.items.size() == 2);
        assertEquals(1, ItemManager.INSTANCE.basicItems.size());
        assertEquals(1, ItemManager.INSTANCE.commonItems.size());
        LayerItem basic = ItemManager.INSTANCE.basicItems.get(0);
        // The basic list holds a copy whose first block starts with a none item, so it has 3 items
        // where the stored preset has 2.
        assertEquals("icon_animation_basic_none", basic.blocks.get(0).items.get(0).icon);
        assertEquals(3, basic.blocks.get(0).items.size());
        // The stored preset itself keeps its own first block.
        assertEquals(2, ItemManager.INSTANCE.items.get(0).blocks.get(0).items.size());
        assertEquals("loop", ItemManager.INSTANCE.commonItems.get(0).name);
    }
}
