package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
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

import androidx.fragment.app.Fragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
        String cached = activity.getSharedPreferences("notchScreen", Context.MODE_PRIVATE).getString("NotchInfo3", null);
        assertTrue(cached, cached.contains("\"hasNotch\":false"));
    }

    @Test
    public void entryButtonsOpenTheirScreens() {
        MainActivity activity = start(true);
        activity.findViewById(R.id.btn_home_video).performClick();
        assertTrue(shown(activity) instanceof VideoSelectionCenterFragment);
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.findViewById(R.id.btn_home_draft).performClick();
        assertTrue(shown(activity) instanceof DraftSelectionFragment);
        activity.findViewById(R.id.btn_home_collage).performClick();
        assertEquals(ImageEditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entryWaitsForPermissions() {
        MainActivity activity = start(false);
        activity.findViewById(R.id.btn_home_photo).performClick();
        assertNull(shown(activity));
        assertEquals(R.id.btn_home_photo, activity.mPendingViewId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        activity.onRequestPermissionsResult(0, MainActivity.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(shown(activity) instanceof ImageSelectionFragment);
        assertEquals(0, activity.mPendingViewId);
    }
}
