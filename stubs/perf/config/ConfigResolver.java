package perf.config;

import android.content.Context;

import java.util.concurrent.Executors;

import com.google.firebase.perf.config.RemoteConfigManager;

import perf.flag.ConfigFlag;
import perf.util.OptionalValue;

/**
 * Stand-in for the performance monitor's config resolver (the monitor SDK is not here): owns the
 * monitor's preference cache, whose preferences it loads once it has the app's Context.
 */
public final class ConfigResolver {

    private static ConfigResolver instance;
    public final PrefsStore deviceCache;
    public final RemoteConfigManager remoteConfig = new RemoteConfigManager();

    public static synchronized ConfigResolver getInstance() {
        if (instance == null) {
            instance = new ConfigResolver();
        }
        return instance;
    }

    public ConfigResolver() {
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(Executors.newSingleThreadExecutor());
            }
            this.deviceCache = PrefsStore.instance;
        }
    }

    /** The flag's value kept in the device cache, missing until the cache is loaded or when never kept. */
    public OptionalValue<String> getDeviceCacheString(ConfigFlag flag) {
        return OptionalValue.of(deviceCache.prefs == null ? null : deviceCache.prefs.getString(flag.getCacheKey(), null));
    }

    public void setApplicationContext(Context context) {
        deviceCache.initPrefsAsync(context);
    }
}
