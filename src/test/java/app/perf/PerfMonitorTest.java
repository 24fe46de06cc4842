package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.camerasideas.instashot.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import perf.config.PrefsStore;
import perf.config.TraceSamplingRate;

import platform.core.AppInstance;

@RunWith(RobolectricTestRunner.class)
public class PerfMonitorTest {

    @Test
    public void monitorStartsWithFirstScreenAndCachesFlagsUnderTheirKeys() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As in a fresh process: no earlier test's screen has loaded the monitor's preferences.
        PrefsStore.instance.prefs = null;
        Robolectric.buildActivity(MainActivity.class).setup();

        PerfComponent component = (PerfComponent) AppInstance.getInstance().getComponent(PerfComponent.class);
        assertSame(component, AppInstance.getInstance().getComponent(PerfComponent.class));
        PrefsStore store = component.configResolver.deviceCache;
        for (int i = 0; i < 1000 && store.prefs == null; i++) {
            Thread.sleep(10);
        }
        assertTrue(store.putFloat(new TraceSamplingRate().getCacheKey(), 0.25f));
        assertEquals(0.25f, app.getSharedPreferences("PerfSharedPrefs", 0)
                .getFloat("com.google.firebase.perf.TraceSamplingRate", 0f), 0f);
    }
}
