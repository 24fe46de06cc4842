package com.calrenor.android.marvin.talkback.mobileads.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    @Test
    public void unfilledRequestIsRetriedAfterTheRequestIntervalUntilCleanup() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        AdLoader loader = new AdLoader(activity, new AdParams("unit", 30_000, 5_000, 3_600_000, false, false, true));

        loader.load();
        loader.show(slot);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(loader.isReady());
        assertEquals(0, slot.getChildCount());
        assertEquals(SystemClock.uptimeMillis() + 5_000, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());

        loader.cleanup();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
