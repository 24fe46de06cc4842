/*
 * Starts the home screen under Robolectric and checks the performance monitor that comes up with
 * it. Its component is one shared instance, its device cache writes flag values into the
 * PerfSharedPrefs preferences under each flag's cache key, and its transport gets the app's
 * package name while a config request to a local HTTP server is timed and logged. Both tests reset
 * static singletons first, because Robolectric runs all tests in one process where an earlier
 * screen may already have set them up.
 */
package app.perf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.Waits;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.task2.ResourceHelper;
import app.tasks.LocalMaterialStore;

import perf.config.PrefsStore;
import perf.config.TraceSamplingRate;

import perf.transport.PerfTransport;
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
        // Asking twice must return the same object, so the component is created once and then
        // reused.
        assertSame(component, AppInstance.getInstance().getComponent(PerfComponent.class));
        PrefsStore store = component.configResolver.deviceCache;
        // The preferences load in the background after the screen starts; this polls up to 1000
        // times at 10 ms, about ten seconds, until they are there.
        for (int i = 0; i < 1000 && store.prefs == null; i++) {
            Thread.sleep(10);
        }
        // putFloat returns true on a successful write; the raw preferences file is then read to
        // prove that the flag's cache key is the stored key.
        assertTrue(store.putFloat(new TraceSamplingRate().getCacheKey(), 0.25f));
        assertEquals(0.25f, app.getSharedPreferences("PerfSharedPrefs", 0)
                .getFloat("com.google.firebase.perf.TraceSamplingRate", 0f), 0f);
    }

    @Test
    public void theTransportIsSetUpAsTheMonitorStartsAndTheConfigLoadersTimedRequestReachesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 lets the OS choose a free port; every request gets a 404 with no body, since only
        // the timing log is under test.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Points the app's config address at the local server, so the config loader's version
        // request goes there.
        ResourceHelper.putString(app, "ConfigServerUrl", url);
        // As in a fresh process: a transport not yet set up, and a store whose config is still to be fetched.
        PerfTransport transport = PerfTransport.instance = new PerfTransport();
        // Clears LocalMaterialStore's private static instance by reflection so the home screen
        // builds a new store and fetches its config again.
        Field store = LocalMaterialStore.class.getDeclaredField("sInstance");
        store.setAccessible(true);
        store.set(null, null);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waits for the monitor's log line reporting the GET of the version file with status
            // 404 followed by a duration.
            Waits.until(() -> ShadowLog.getLogsForTag("PerfMonitor").stream()
                    .anyMatch(log -> log.msg.startsWith("FIREPERF: GET " + url + "/app/config_update_android.json -> 404 in ")));
        } finally {
            // Inside finally so the server is stopped even if the wait fails.
            server.stop(0);
        }
        assertEquals(app.getPackageName(), transport.applicationInfoBuilder.instance.appId);
        assertEquals(app.getPackageName(), transport.applicationInfoBuilder.instance.androidInfo.packageName);
    }
}
