package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import com.google.firebase.perf.util.Timer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.net.HttpURLConnection;
import java.net.URL;

import app.dispatch3.ClickHandler;
import app.dispatch3.ResourceUtils;
import app.task2.CallableTask;
import app.rx.android.MainSchedulers;
import app.rx.functions.Action;
import app.rx.functions.Consumer;
import app.rx.observers.CallbackObserver;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.util.Logger2;
import disposable.Disposable;
import functions.Function;
import net.ixredor.InstrumentedConnection;
import perf.transport.PerfTransport;
import perfmetrics.RequestMetrics;
import util.FileUtils;
import util.StorageUtils;
import base.StreamReader;
import config.CacheManager;

/**
 * Loads a versioned resource config: the bundled JSON at once, then the remote version file and
 * the remote config when they are newer. Remote files are kept in the app's storage.
 */
public final class ConfigLoader extends CacheManager {
    /** Set once a remote config has been fetched; only then is the task's final result handed on. */
    public volatile boolean loaded;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;
    /** Where the small version file is kept. */
    public final String smallConfigPath;
    /** The reading of the kept versions under way, once one has started. */
    public CallbackObserver subscription;

    public ConfigLoader(Context context) {
        this.context = context.getApplicationContext();
        this.smallConfigPath = StorageUtils.getRootDir(this.context) + "/config/config_update.json";
    }

    /** Runs the load in the background; the callback hears each parsed config on the main thread. */
    public Disposable load(ConfigRequest request, Function parser, Consumer callback) {
        return new FromCallableStream<>(new ConfigLoadTask(this, request, parser, callback))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, callback, 0), new ClickHandler(this, 8));
    }

    /** Reads the kept versions in the background; onNext hears them on the main thread, then onComplete runs. */
    public Disposable load(Context context, Consumer onSubscribe, Consumer onNext, Action onComplete) {
        return new FromCallableStream<>(new CallableTask(this, context, 4))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(onNext, new ClickHandler(this, 8), onComplete, onSubscribe);
    }

    /** The versions of the kept small version file, by config key; none when it is missing or unreadable. */
    public static Map loadConfig(ConfigLoader loader, Context context) {
        Map<String, Integer> versions = new HashMap<>();
        try {
            JSONObject json = new JSONObject(FileUtils.readText(loader.smallConfigPath));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                versions.put(key, json.optInt(key));
            }
        } catch (Exception e) {
            Logger2.error("ConfigLoader", "version file unreadable: " + loader.smallConfigPath, e);
        }
        return versions;
    }

    /** The bundled JSON, or the kept remote copy when that one holds a newer version. */
    public JSONObject loadInternal(ConfigRequest request) throws Exception {
        JSONObject bundled = new JSONObject(ResourceUtils.readRaw(context, request.rawId));
        int builtInVersion = bundled.optInt("version");
        ConfigVersions.builtInVersions.put(request.versionKey, builtInVersion);
        if (FileUtils.exists(request.filePath)) {
            try {
                JSONObject kept = new JSONObject(FileUtils.readText(request.filePath));
                if (kept.optInt("version") > builtInVersion) {
                    return kept;
                }
            } catch (Exception e) {
                Logger2.error("ConfigLoader", "kept config unreadable: " + request.filePath, e);
            }
        }
        return bundled;
    }

    /** Downloads a JSON object and keeps it at path; null when the server can't be reached or answers badly. */
    public JSONObject fetchJson(String url, String path) {
        InstrumentedConnection connection = null;
        try {
            HttpURLConnection plain = (HttpURLConnection) new URL(url).openConnection();
            plain.setConnectTimeout(5000);
            plain.setReadTimeout(10000);
            // Timed by the performance monitor, as it times the app's requests.
            connection = new InstrumentedConnection(plain, new Timer(), new RequestMetrics(PerfTransport.instance));
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger2.log(6, "ConfigLoader", "fetch " + url + " failed: " + connection.getResponseCode());
                return null;
            }
            String text;
            try (InputStream in = connection.getInputStream()) {
                text = StreamReader.readString(in);
            }
            JSONObject json = new JSONObject(text);
            FileUtils.writeText(path, text);
            return json;
        } catch (Exception e) {
            Logger2.error("ConfigLoader", "fetch " + url + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** One config: the key its versions are stored under, its kept file, its remote address and bundled JSON. */
    public static final class ConfigRequest {
        public final String versionKey;
        public final String filePath;
        public final String url;
        public final int rawId;

        public ConfigRequest(String versionKey, String filePath, String url, int rawId) {
            this.versionKey = versionKey;
            this.filePath = filePath;
            this.url = url;
            this.rawId = rawId;
        }
    }
}
