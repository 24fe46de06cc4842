/*
 * Checks what a tap on the first, locked animated sticker does in three cases. With no active
 * network, only the no-network toast shows. For an unpaid user, a rewarded ad is requested and the
 * sticker stays locked. For a pro user, it unlocks at once with no ad. Every test reaches the
 * sticker through tapFirstSticker, and an ad request is detected from log lines under the
 * RewardedAds tag.
 */
package app.dispatch3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingState;
import app.task2.ResourceHelper;

/** Tapping a locked animated sticker in the photo editor's sticker panel. */
@RunWith(RobolectricTestRunner.class)
public class LockedStickerTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** Home, collage, then the editor's sticker tool; the first sticker is tapped. */
    TextView tapFirstSticker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_collage).performClick();
        // Robolectric does not launch started activities, so the editor is built by hand from the
        // intent that the collage button started.
        Intent editor = shadowOf(home).getNextStartedActivity();
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class, editor).setup().get();
        // The sticker tool is found in the toolbar by its tag, the panel's class name. The looper
        // is idled so the panel's list exists before it is read.
        activity.findViewById(R.id.image_tool_bar).findViewWithTag("com.camerasideas.instashot.fragment.AnimationStickerPanel").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(R.id.animation_sticker_list);
        TextView sticker = (TextView) list.getChildAt(0);
        // The locked state shows only as the " (locked)" suffix on the label, and the tests
        // compare against that text.
        assertEquals("party_hat (locked)", sticker.getText().toString());
        sticker.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return sticker;
    }

    /**
     * Any log line under the RewardedAds tag counts as an ad request. Robolectric clears logs
     * between tests, so only this test's tap is counted.
     */
    static boolean adRequested() {
        return ShadowLog.getLogsForTag("RewardedAds").size() > 0;
    }

    @Test
    public void withoutNetworkATapOnlyTellsSo() {
        // A null active network info is the no-network case.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tapFirstSticker();
        assertEquals(context.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
        assertFalse(adRequested());
    }

    @Test
    public void anUnpaidUserIsOfferedTheAdAndTheStickerStaysLocked() {
        TextView sticker = tapFirstSticker();
        assertTrue(adRequested());
        assertEquals("party_hat (locked)", sticker.getText().toString());
        // The unlock is stored as the preference Unlocked_ plus the sticker name, and the tap
        // alone leaves it false.
        assertFalse(ResourceHelper.getBoolean(context, "Unlocked_party_hat", false));
    }

    @Test
    public void aProUserUnlocksAtOnce() {
        // The pro flag lives on shared billing state, so it is put back in finally to keep later
        // tests unpaid.
        BillingState.get(context).pro = true;
        try {
            TextView sticker = tapFirstSticker();
            assertFalse(adRequested());
            assertEquals("party_hat", sticker.getText().toString());
        } finally {
            BillingState.get(context).pro = false;
        }
    }
}
