/*
 * Robolectric tests of the home activity: its entry buttons, notch detection, a one-time guide,
 * the holding of an entry until permissions arrive, and the building of the store's local lists.
 * start builds the activity with or without permissions granted and idles the main looper. shown
 * idles again and returns whatever fragment sits in the full-screen container. Pausing and
 * resuming the activity controller stands in for leaving and returning to the home screen, and
 * waitFor polls state that is set off the main thread.
 */
package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.camerasideas.appwall.fragment.ImageSelectionFragment;
import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.tasks.LocalMaterialStore;
import com.camerasideas.instashot.store.bean.StoreInfo;
import util.StorageUtils;

import androidx.fragment.app.Fragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Granting before setup decides whether entry clicks open their screens at once or are held as
     * pending.
     */
    private MainActivity start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.full_screen_fragment_container);
    }

    @Test
    public void startShowsHomeEntriesAndDetectsNotch() {
        MainActivity activity = start(false);
        assertEquals("Video", ((TextView) activity.findViewById(R.id.btn_home_video)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_home_draft).getVisibility());
        // A screen without a cutout is detected as notch-free, and the result is cached.
        assertNotNull(activity.notchInfo);
        // The notch result is cached as JSON text in the notchScreen preferences under NotchInfo3.
        String cached = activity.getSharedPreferences("notchScreen", Context.MODE_PRIVATE).getString("NotchInfo3", null);
        assertTrue(cached, cached.contains("\"hasNotch\":false"));
    }

    @Test
    public void entryButtonsOpenTheirScreens() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.btn_home_video).performClick();
        assertTrue(shown(activity) instanceof VideoSelectionCenterFragment);
        // The video screen is popped so the draft screen becomes what the container shows.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.findViewById(R.id.btn_home_draft).performClick();
        assertTrue(shown(activity) instanceof DraftSelectionFragment);
        activity.findViewById(R.id.btn_home_collage).performClick();
        assertEquals(ImageEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entryWaitsForPermissionsAndOpensWhenHomeIsBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_home_photo).performClick();
        assertNull(shown(activity));
        // Without permissions the click opens nothing and keeps the clicked button's id as
        // pending.
        assertEquals(R.id.btn_home_photo, activity.mPendingViewId);
        // The permission dialog takes the screen; granted, the home screen comes back and opens the entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        controller.pause().resume();
        assertTrue(shown(activity) instanceof ImageSelectionFragment);
        // Once the entry opens, the pending id goes back to 0.
        assertEquals(0, activity.mPendingViewId);
    }

    @Test
    public void aRefusedPermissionDropsThePendingEntry() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_home_video).performClick();
        // Resuming without a grant clears the pending id and opens no screen.
        controller.pause().resume();
        assertNull(shown(activity));
        assertEquals(0, activity.mPendingViewId);
    }

    @Test
    public void theGuideShowsOnTheFirstStartOnly() {
        assertNotNull(start(false).findViewById(R.id.guide_lottie));
        // The second start in the same test shows no guide, so the first-start mark persists
        // across activity instances.
        assertNull(start(false).findViewById(R.id.guide_lottie));
    }

    @Test
    public void homeComingBackBuildsTheStoresLocalLists() throws Exception {
        // The store's singleton is cleared by reflection, so the listener and data below belong to
        // a fresh instance.
        Field fresh = LocalMaterialStore.class.getDeclaredField("sInstance");
        fresh.setAccessible(true);
        fresh.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        // mkdirs returns false if the folder already exists, so this also asserts that no doodle
        // folder was left from earlier.
        assertTrue(new File(StorageUtils.getRootDir(app), "sticker/doodle").mkdirs());
        LocalMaterialStore store = LocalMaterialStore.getInstance(app);
        List<StoreInfo> heard = new ArrayList<>();
        store.listener = heard::add;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the store's config to load, shown by a version above 0.
        waitFor(() -> store.storeData.version > 0);
        // Whether the config was in before the first resume or not, coming back builds the lists.
        controller.pause().resume();
        waitFor(() -> !heard.isEmpty());
        assertFalse(store.mShouldLoad);
        // The local sticker's id is taken from the folder name, doodle.
        assertEquals("doodle", heard.get(0).mLocalStickers.get(0).id);
    }

    /**
     * Polls up to 1000 times, about ten seconds, then fails with "timed out" if the condition
     * still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
