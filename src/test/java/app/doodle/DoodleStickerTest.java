/*
 * Before each test, opens the photo editor from home's collage button and switches to the doodle
 * tool. The tests then draw with synthetic touch events and apply. One test draws a stroke and
 * checks that exactly one sticker is added to the shared ItemManager, centred on the stroke and as
 * wide as the doodle view, with one file written under .doodle. The other applies an empty doodle
 * and checks that nothing is added, no toast shows and the doodle screen closes. touch is static
 * so that CutoutStickerTest can reuse it.
 */
package app.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.fragment.image.ImageDoodleFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.loader.StickerItem;

/** The photo editor's doodle screen: apply turns the drawing into a sticker where it was drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleStickerTest {
    final Context context = RuntimeEnvironment.getApplication();
    ImageEditActivity editor;

    @Before
    public void openDoodle() {
        // The item manager is a shared singleton, so it is emptied before each test.
        ItemManager.getInstance(context).items.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_collage).performClick();
        editor = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        editor.findViewById(R.id.image_tool_bar).findViewWithTag(ImageDoodleFragment.class.getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends one event at view coordinates (x, y), with down time and event time both now and no
     * meta state.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Apply is over when the doodle fragment is removed. This polls for that for up to 1000 rounds
     * of 10 ms, idling the main looper each round, and does not fail on timeout.
     */
    void applyAndWait() throws InterruptedException {
        editor.findViewById(R.id.btn_apply).performClick();
        for (int i = 0; i < 1000 && editor.getSupportFragmentManager().findFragmentByTag(ImageDoodleFragment.class.getName()) != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aStrokeBecomesAStickerCenteredWhereItWasDrawn() throws Exception {
        View doodle = editor.findViewById(R.id.doodle_view);
        // The stroke reaches x = 100, so the view must be wider than that for every point to land
        // inside it.
        assertTrue(doodle.getWidth() > 120);
        // The points span x from 40 to 100 and y from 60 to 100, so the stroke's bounds centre on
        // (70, 80). Those are the values checked below, within 8 pixels.
        touch(doodle, MotionEvent.ACTION_DOWN, 40, 60);
        touch(doodle, MotionEvent.ACTION_MOVE, 100, 60);
        touch(doodle, MotionEvent.ACTION_UP, 100, 100);
        applyAndWait();

        assertEquals(1, ItemManager.getInstance(context).items.size());
        StickerItem sticker = (StickerItem) ItemManager.getInstance(context).items.get(0);
        float[] center = sticker.getCenter();
        assertEquals(70, center[0], 8);
        assertEquals(80, center[1], 8);
        // The sticker takes the doodle view's full width, not the width of the stroke.
        assertEquals(doodle.getWidth(), sticker.width);
        assertEquals(1, new File(context.getFilesDir(), ".doodle").list().length);
    }

    @Test
    public void anEmptyDoodleMakesNoStickerAndNoComplaint() throws Exception {
        applyAndWait();
        assertTrue(ItemManager.getInstance(context).items.isEmpty());
        assertNull(ShadowToast.getLatestToast());
        // Even with nothing drawn, apply closes the doodle screen.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(ImageDoodleFragment.class.getName()));
    }
}
