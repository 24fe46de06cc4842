/*
 * Robolectric tests of how the home screen loads notch information from the "notchScreen"
 * preferences. A current entry under NotchInfo3 is used as stored and survives a save-and-load
 * round trip. An older NotchInfo2 entry is carried over only when its height is below twice the
 * status-bar height; otherwise the provider is asked instead. A missing key loads as null.
 */
package notch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.camerasideas.instashot.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotchManagerTest {

    /**
     * commit writes at once, so the activity started next reads the value.
     */
    private static void store(String key, String json) {
        RuntimeEnvironment.getApplication().getSharedPreferences("notchScreen", Context.MODE_PRIVATE)
                .edit().putString(key, json).commit();
    }

    /**
     * Idling lets posted start-up work finish before the notch info is read.
     */
    private static NotchProvider.NotchInfo startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.notchInfo;
    }

    @Test
    public void storedNotchIsUsedAndReadBackTheSame() {
        // The single rect's bottom of 40 gives a notch height of 40.
        store("NotchInfo3", "{\"hasNotch\":true,\"notchRects\":[{\"left\":0,\"top\":0,\"right\":100,\"bottom\":40}],\"gone_notch\":0}");
        NotchProvider.NotchInfo info = startHome();
        assertTrue(info.hasNotch);
        assertEquals(40, info.getNotchHeight());
        // Saves what was loaded and reads it back under the same key, checking the stored form
        // keeps the height.
        NotchStorage.saveNotchInfo(RuntimeEnvironment.getApplication(), info);
        assertEquals(40, NotchStorage.loadNotchInfo(RuntimeEnvironment.getApplication(), "NotchInfo3").getNotchHeight());
    }

    @Test
    public void olderEntryMigratesOnlyWhenItsHeightIsPlausible() {
        int statusBar = device.ScreenUtils.getStatusBarHeight(RuntimeEnvironment.getApplication());
        // A height of exactly twice the status bar is the first value rejected.
        store("NotchInfo2", "{\"hasNotch\":true,\"notchRects\":[{\"left\":0,\"top\":0,\"right\":10,\"bottom\":" + (statusBar * 2) + "}]}");
        // Too tall: dropped, the provider is asked and finds no cutout here.
        assertFalse(startHome().hasNotch);
        // putString with null removes the key, so the next start does not find an entry written by
        // the first.
        store("NotchInfo3", null);
        // One pixel under twice the status bar is accepted and migrated into NotchInfo3.
        store("NotchInfo2", "{\"hasNotch\":true,\"notchRects\":[{\"left\":0,\"top\":0,\"right\":10,\"bottom\":" + (statusBar * 2 - 1) + "}]}");
        assertTrue(startHome().hasNotch);
        assertTrue(NotchStorage.loadNotchInfo(RuntimeEnvironment.getApplication(), "NotchInfo3").hasNotch);
        assertNull(NotchStorage.loadNotchInfo(RuntimeEnvironment.getApplication(), "missing"));
    }
}
