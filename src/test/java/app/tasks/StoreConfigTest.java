/*
 * Starts the home screen against a config server on this machine, or against a port nothing
 * answers on, and checks how LocalMaterialStore's config loader settles the store config. The
 * bundled version 1 stays when nothing answers; a newer server version is fetched, saved to a
 * file, stripped of packs whose blacklist is "*" and not fetched again the same day; fetches are
 * timed; a seasonal upgrade sets a feature flag; and the sticker store's follow-unlock opens a
 * details link for the partner app. Each test first clears the static store and follow-unlock
 * singletons, and afterwards leaves the store screen and stops any server.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.TimedRequests;
import com.camerasideas.instashot.Waits;
import com.camerasideas.instashot.fragment.StickerFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerFragment;
import com.camerasideas.instashot.store.bean.StoreInfo;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.nav.FragmentHelper;
import app.store.StoreItem;
import app.task2.ResourceHelper;
import perfmetrics.RequestMetrics;
import unlock.FollowUnlockManager;
import util.StorageUtils;

/** The store config loaded as the home screen starts it, with and without a config server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class StoreConfigTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Path-to-body map the server answers from; paths not in it get a 404.
     */
    final Map<String, String> served = new HashMap<>();
    /**
     * Every requested path in order, added under its own lock from the server's handler threads.
     */
    final List<String> requests = new ArrayList<>();
    HttpServer server;

    @Before
    public void freshStore() throws Exception {
        // Clears both singletons by reflection so each test's home screen builds a new store and
        // reads the config anew.
        Field instance = LocalMaterialStore.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field follow = FollowUnlockManager.class.getDeclaredField("instance");
        follow.setAccessible(true);
        follow.set(null, null);
    }

    @After
    public void stopServer() {
        Waits.leaveTheStore();
        // server is set only by tests that call startServer.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves the given files on a free port of this machine and points the app's config address at it. */
    void startServer() throws Exception {
        // Binds to loopback with port 0 so the OS picks a free port; a backlog of 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            synchronized (requests) {
                requests.add(path);
            }
            byte[] body = served.containsKey(path) ? served.get(path).getBytes(StandardCharsets.UTF_8) : new byte[0];
            // A length of -1 tells HttpServer there is no body; a served path with an empty string
            // therefore gets a 200 with no body.
            exchange.sendResponseHeaders(served.containsKey(path) ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Stored as the app's config address, so the loaders build their URLs from this base.
        ResourceHelper.putString(app, "ConfigServerUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Polls up to about ten seconds, idling the main looper each round, then fails with "timed
     * out".
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    LocalMaterialStore startHome() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric's setup runs create, start and resume, which builds and loads the store that
        // is then read back here.
        return LocalMaterialStore.getInstance(app);
    }

    static Object runTask(LocalMaterialStore store) throws Exception {
        // Runs one config load on the calling thread with the store's own loader and request,
        // parsing the resulting JSON into StoreInfo.
        return new ConfigLoadTask(store.configLoader, store.request, json -> StoreInfo.parse((JSONObject) json), null).call();
    }

    static List<String> ids(List<StoreItem> items) {
        List<String> ids = new ArrayList<>();
        for (StoreItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    @Test
    public void withNoServerTheBundledConfigStays() throws Exception {
        int closedPort;
        // Opens and closes a socket on a free port, so the address below points at a port nothing
        // listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        ResourceHelper.putString(app, "ConfigServerUrl", "http://127.0.0.1:" + closedPort);
        LocalMaterialStore store = startHome();
        // Loaded; the home screen's resume step may already have built the local lists from it.
        waitFor(() -> store.storeData.version > 0);
        assertEquals(1, store.storeData.version);
        assertEquals(List.of("emoji", "doodle", "festival"), ids(store.storeData.mStickers));

        StoreInfo result = (StoreInfo) runTask(store);
        assertEquals(1, result.version);
        // A failed fetch records nothing: loaded stays false, SmallConfigUpdateTime is not written
        // and the saved local version is 0, not the bundled 1.
        assertFalse(store.configLoader.loaded);
        assertFalse(ResourceHelper.getPreferences(app).contains("SmallConfigUpdateTime"));
        assertEquals(0, ResourceHelper.getPreferences(app).getInt("store_config_local_version", -1));
    }

    @Test
    public void aNewerServerConfigIsFetchedKeptWithoutWhatTheCountryListsBarAndNotFetchedAgainTheSameDay() throws Exception {
        // The version file advertises store_config 4, newer than the bundled 1, which is what
        // triggers the fetch of the full store config.
        served.put("/app/config_update_android.json", "{\"store_config\": 4}");
        // The banned sticker's blacklist of "*" bars it everywhere, so only neon survives
        // filtering.
        served.put("/app/store_config_android.json", "{\"version\": 4, \"stickers\": [{\"id\": \"neon\"}, {\"id\": \"banned\", \"blacklist\": [\"*\"]}], \"fonts\": []}");
        startServer();
        LocalMaterialStore store = startHome();
        waitFor(() -> store.storeData.version == 4);
        assertTrue(store.configLoader.loaded);
        assertEquals(List.of("neon"), ids(store.storeData.mStickers));
        // The fetched config is kept as a file at the request's path.
        assertTrue(new File(store.request.filePath).isFile());
        assertEquals(4, ResourceHelper.getPreferences(app).getInt("store_config_local_version", 0));
        assertEquals(4, ConfigVersions.getServerVersion(app, "store_config"));

        // The kept copy is newer than the bundled one, so it is what a new start reads first.
        assertEquals(4, new ConfigLoader(app).loadInternal(store.request).optInt("version"));
        // Counts requests before a second load; an unchanged count afterwards shows no fetch was
        // made the same day.
        int fetched = requests.size();
        assertEquals(4, ((StoreInfo) runTask(store)).version);
        assertEquals(fetched, requests.size());
    }

    @Test
    public void theConfigFetchesAreTimedByThePerformanceMonitor() throws Exception {
        List<RequestMetrics> timed;
        // Collects RequestMetrics while open; the list is kept in timed so it stays readable after
        // the block closes.
        try (TimedRequests requests = new TimedRequests()) {
            timed = requests.metrics;
            served.put("/app/config_update_android.json", "{\"store_config\": 4}");
            startServer();
            startHome();
            // The version file, then the store config that the server doesn't have.
            waitFor(() -> timed.size() == 2);
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        RequestMetrics versions = timed.get(0);
        assertEquals(base + "/app/config_update_android.json", versions.url);
        assertEquals("GET", versions.method);
        assertEquals(200, versions.responseCode);
        // Timestamps must be ordered: request start, then response start, then request end.
        assertTrue(versions.requestEndTime >= versions.responseStartTime);
        assertTrue(versions.responseStartTime >= versions.requestStartTime);
        assertEquals(base + "/app/store_config_android.json", timed.get(1).url);
        assertEquals(404, timed.get(1).responseCode);
    }

    @Test
    public void aSeasonalUpgradeCarriesTheOldPackageVersionAndFlagsTheNewFeature() throws Exception {
        // An earlier seasonal package version of 2 is stored, so the server's 3 is an upgrade.
        ResourceHelper.putInt(app, "RemoteHotStickerPackageVersion", 2);
        served.put("/app/config_update_android.json", "{\"seasonal\": 3}");
        startServer();
        LocalMaterialStore store = startHome();
        // SmallConfigUpdateTime serves as the sign that the version file has been handled.
        waitFor(() -> ResourceHelper.getPreferences(app).contains("SmallConfigUpdateTime"));
        assertEquals(3, ConfigVersions.getServerVersion(app, "seasonal"));
        assertTrue(ResourceHelper.getBoolean(app, "New_Feature_89", false));
        // The server has no store config, so the bundled one stays.
        assertEquals(1, ((StoreInfo) runTask(store)).version);
    }

    @Test
    public void theStickerStoreShowsTheAllowedPacksAndFollowingAPacksPartnerAppUnlocksIt() throws Exception {
        served.put("/app/config_update_android.json", "{\"store_config\": 5}");
        // Neon carries a follow-unlock entry naming a partner package; banned is again barred
        // everywhere.
        served.put("/app/store_config_android.json", "{\"version\": 5, \"stickers\": [{\"id\": \"neon\", \"name\": \"Neon\", "
                + "\"followUnlock\": {\"packageName\": \"com.example.partner\", \"isStoreTarget\": true}}, "
                + "{\"id\": \"banned\", \"blacklist\": [\"*\"]}], \"fonts\": []}");
        startServer();
        shadowOf(app).grantPermissions(MainActivity.PERMISSIONS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_home_collage).performClick();
        // The collage button starts the editor by intent; that intent is taken from the home
        // activity and used to build the editor.
        ImageEditActivity editor = Robolectric.buildActivity(ImageEditActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The sticker tool is found by its fragment class name used as a view tag.
        editor.getWindow().getDecorView().findViewWithTag(StickerFragment.class.getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_sticker_store).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StoreStickerFragment store = (StoreStickerFragment) FragmentHelper.findFragment(editor, StoreStickerFragment.class);
        // The bundled offer shows first; the server's newer one replaces it, without the barred pack.
        waitFor(() -> store.mTabLayout.getTabCount() == 1 && "Neon".equals(store.mTabLayout.getTabAt(0).getText()));

        store.getView().findViewById(R.id.btn_pack_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must start a view intent for the partner package's details link with a
        // referrer naming that package, and mark the pack unlocked in preferences by the time it
        // returns.
        editor.findViewById(R.id.btn_follow_unlock).performClick();
        assertEquals("market://details?id=com.example.partner&referrer=utm_source%3DPartnerAppFollowUnlock_com.example.partner",
                shadowOf(editor).getNextStartedActivity().getDataString());
        assertTrue(ResourceHelper.getBoolean(app, "FollowUnlocked_neon", false));
    }

    @Test
    public void storeInfoListsTheStickersAndFontsInTheAppsStorage() throws Exception {
        // Port 1 on loopback gives an address where no config server answers.
        ResourceHelper.putString(app, "ConfigServerUrl", "http://127.0.0.1:1");
        LocalMaterialStore store = startHome();
        // Loaded; the home screen's resume step may already have built the local lists from it.
        waitFor(() -> store.storeData.version > 0);
        String root = StorageUtils.getRootDir(app);
        // doodle is a folder and emoji a plain file; only the folder is listed as a local sticker.
        assertTrue(new File(root, "sticker/doodle").mkdirs());
        new File(root, "sticker/emoji").createNewFile();
        new File(root, "font").mkdirs();
        // A .ttf file in the font folder is listed by its name without the extension.
        assertTrue(new File(root, "font/serif_italic.ttf").createNewFile());

        // mStickers still holds the three bundled packs, while the local lists come from what is
        // in storage.
        StoreInfo info = (StoreInfo) new StoreInfoTask(store, 0).call();
        assertEquals(3, info.mStickers.size());
        assertEquals(List.of("doodle"), ids(info.mLocalStickers));
        assertEquals(List.of("serif_italic"), ids(info.mLocalFonts));
    }
}
