/*
 * Loads a JSON config for one request in three stages on a worker thread and returns the parser's
 * result. First the internal config is parsed and posted to the callback through the loader's
 * handler. Then the small version file is refetched when missing, older than the update interval,
 * or behind the remote config, and its per-key versions are stored. Finally the store config is
 * downloaded when the server version beats the built-in one and the local copy is missing,
 * outdated or past the interval. The return value is parsed from the downloaded store JSON if that
 * succeeded, otherwise from the internal result.
 */
package app.tasks;

import android.content.Context;

import com.camerasideas.instashot.AppUrls;
import com.camerasideas.instashot.RemoteConfigs;

import app.rx.functions.Consumer;
import functions.Function;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.applovin.impl.adview.x_2;

import network.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

import settings.BuildFlags;
import app.task2.ResourceHelper;

import util.FileUtils;
import app.util.Logger2;

public final class ConfigLoadTask implements Callable {
    public final ConfigLoader loader;

    public final ConfigLoader.ConfigRequest request;

    public final Function parser;

    public final Consumer callback;

    public ConfigLoadTask(final ConfigLoader loader, final ConfigLoader.ConfigRequest request, final Function parser, final Consumer callback) {
        this.loader = loader;
        this.request = request;
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public Object call() throws Exception {
        // Holds the internal config and is replaced only by a successfully fetched store config,
        // so the final parse falls back to internal data, or null if loadInternal threw.
        JSONObject result = null;
        // Try the internal config first and post its parsed result to the callback
        try {
            result = loader.loadInternal(request);
            Object parsed = parser.apply(result);
            // Posting through the loader's handler makes the callback run on that handler's thread
            // rather than this worker.
            CallbackRunnable runnable = new CallbackRunnable(callback, parsed);
            // isInterrupted() tests the interrupt flag without clearing it. A cancelled task
            // skips the post but still runs the refresh steps below.
            if (!Thread.currentThread().isInterrupted()) {
                loader.handler.post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here only skips the early callback; both refresh stages below still run.
            Logger2.error("ConfigLoader", "try internal load failed", e);
        }

        // Decide whether the small version file has to be fetched again
        Context context = loader.context;
        String versionKey = request.versionKey;
        String smallConfigPath = loader.smallConfigPath;
        boolean fetchSmallConfig = false;
        if (!FileUtils.exists(smallConfigPath)) {
            x_2.j(new StringBuilder("Small config file does not exist: "), smallConfigPath, 6, "ConfigLoader");
            fetchSmallConfig = true;
        } else {
            // Elapsed time since the last small-config save; a missing timestamp defaults to 0, so
            // the interval equals the current epoch time.
            long interval = System.currentTimeMillis()
                    - ResourceHelper.getPreferences(context).getLong("SmallConfigUpdateTime", 0L);
            Logger2.log(6, "ConfigLoader",
                    String.format("Small config file update interval is %d hours.",
                    Long.valueOf(TimeUnit.MILLISECONDS.toHours(interval))));
            if (interval < ConfigVersions.UPDATE_INTERVAL) {
                List keys = RemoteConfigs.keys;
                String updateJson = "";
                try {
                    // A read failure leaves the default string; if the string does not parse,
                    // versions becomes null and this branch does not force a fetch.
                    updateJson = RemoteConfigs.remoteConfig.getString("version_config_update");
                } catch (Throwable ignored) {
                    // falls back to an empty value
                }
                JSONObject versions;
                try {
                    versions = new JSONObject(updateJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                    versions = null;
                }
                // Example: remote value 5 for the request's key against a stored server version of
                // 4 forces a refetch, while 4 or lower keeps the cached file; a key missing
                // remotely reads as 0.
                if (versions != null && versions.optInt(versionKey) > ConfigVersions.getServerVersion(context, versionKey)) {
                    fetchSmallConfig = true;
                }
            } else {
                fetchSmallConfig = true;
            }
        }

        if (fetchSmallConfig) {
            Logger2.log(6, "ConfigLoader", "fetchSmallJson");
            UrlConfig urlConfig = AppUrls.config;
            JSONObject versions = loader.fetchJson(BuildFlags.isRelease
                    ? AppUrls.resolve("https://config.example/app/config_update_android.json")
                    : AppUrls.resolve("https://config.example/app/config_update_android_debug.json"),
                    loader.smallConfigPath);
            if (versions != null) {
                // Every key in the fetched file has its version stored as the new server version,
                // overwriting the old one; keys absent from the file keep what was stored.
                Iterator<String> iterator = versions.keys();
                if (iterator != null) {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if ("seasonal".equalsIgnoreCase(key)) {
                            // Carry over the version stored under the old sticker package key
                            int seasonalVersion = ConfigVersions.getServerVersion(loader.context, "seasonal");
                            // When the stored seasonal version reads as Integer.MAX_VALUE, a
                            // positive value from the older preference is copied in first so the
                            // comparison below has a real old version.
                            if (seasonalVersion == Integer.MAX_VALUE) {
                                int legacyVersion = ResourceHelper.getPreferences(loader.context)
                                        .getInt("RemoteHotStickerPackageVersion", Integer.MAX_VALUE);
                                if (legacyVersion != Integer.MAX_VALUE && legacyVersion > 0) {
                                    ConfigVersions.setServerVersion(loader.context, "seasonal", legacyVersion);
                                }
                            }
                            int oldVersion = ConfigVersions.getServerVersion(loader.context, key);
                            int newVersion = versions.optInt(key);
                            // The flag is set only when an existing positive version rises, e.g. 3
                            // to 4; an old value of 0 or Integer.MAX_VALUE never sets it.
                            if (oldVersion > 0 && newVersion > oldVersion) {
                                ResourceHelper.putBoolean(loader.context, "New_Feature_89", true);
                            }
                        }
                        ConfigVersions.setServerVersion(loader.context, key, versions.optInt(key));
                    }
                    Context updateContext = loader.context;
                    long currentTimeMillis = System.currentTimeMillis();
                    int defaultVersion = ConfigVersions.defaultVersion;
                    // The timestamp is written only after a fetch returned JSON, so a failed
                    // download keeps the old time and the next run tries again.
                    ResourceHelper.getPreferences(updateContext).edit()
                            .putLong("SmallConfigUpdateTime", currentTimeMillis).apply();
                }
            }
        }

        // Decide whether the store config itself has to be fetched
        Context storeContext = loader.context;
        String storeKey = request.versionKey;
        String filePath = request.filePath;
        // A missing store file resets the local version to 0 so a deleted download is never
        // treated as current.
        if (!new File(filePath).exists()) {
            ConfigVersions.setLocalVersion(storeContext, storeKey, 0);
        }
        int builtInVersion = ConfigVersions.getBuiltInVersion(storeContext, storeKey);
        int serverVersion = ConfigVersions.getServerVersion(storeContext, storeKey);
        int localVersion = ResourceHelper.getPreferences(storeContext).getInt(storeKey + "_local_version", 0);
        Logger2.log(6, "ConfigLoader",
                "versionKey: " + storeKey + ", builtInVersion: " + builtInVersion + ", serverVersion: " + serverVersion
                + ", localVersion: " + localVersion);
        boolean fetchStoreConfig;
        // Decision order: built-in at least as new as server skips fetching even with no local
        // file (built-in 5, server 5); otherwise a missing file fetches, a local copy already at
        // the server version refetches only after the interval, and an older local copy fetches at
        // once.
        if (builtInVersion >= serverVersion) {
            Logger2.log(6, "ConfigLoader", "prefer to use built-in config, no need to fetch server config.");
            fetchStoreConfig = false;
        } else if (!FileUtils.exists(filePath)) {
            x_2.j(new StringBuilder(" config file not exist, "), filePath, 6, "ConfigLoader");
            fetchStoreConfig = true;
        } else if (serverVersion <= localVersion) {
            long interval = System.currentTimeMillis()
                    - ResourceHelper.getPreferences(storeContext).getLong(storeKey + "_StoreConfigUpdateTime", 0L);
            Logger2.log(6, "ConfigLoader",
                    String.format("update config file more than one day, current interval %d days",
                    Long.valueOf(TimeUnit.MILLISECONDS.toDays(interval))));
            if (interval < ConfigVersions.UPDATE_INTERVAL) {
                fetchStoreConfig = false;
            } else {
                fetchStoreConfig = true;
            }
        } else {
            fetchStoreConfig = true;
        }

        if (fetchStoreConfig) {
            Logger2.log(6, "ConfigLoader", "fetchStoreJson");
            JSONObject storeJson = loader.fetchJson(request.url, request.filePath);
            if (storeJson != null) {
                // The local version comes from the downloaded JSON's own version field, which
                // optInt reads as 0 when absent, so such a file stays behind the server version
                // and is fetched again next run.
                ConfigVersions.setLocalVersion(loader.context, request.versionKey, storeJson.optInt("version"));
                Context updateContext = loader.context;
                String updateKey = request.versionKey;
                long currentTimeMillis = System.currentTimeMillis();
                ResourceHelper.getPreferences(updateContext).edit()
                        .putLong(updateKey + "_StoreConfigUpdateTime", currentTimeMillis).apply();
            }
            if (storeJson != null) {
                // Only a successful store download marks the loader loaded, which ActionConsumer
                // kind 0 checks before forwarding values.
                loader.loaded = true;
                result = storeJson;
            }
        }
        // The parser runs again here, so the value posted earlier and the value returned can come
        // from different configs.
        return parser.apply(result);
    }
}
