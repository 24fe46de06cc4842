package perf.config;

import android.content.Context;

import java.util.concurrent.Executors;

/**
 * Stand-in for the performance monitor's config resolver (the monitor SDK is not here): owns the
 * monitor's preference cache, whose preferences it loads once it has the app's Context.
 */
public final class ConfigResolver {

    public final PrefsStore deviceCache;

    public ConfigResolver() {
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(Executors.newSingleThreadExecutor());
            }
            this.deviceCache = PrefsStore.instance;
        }
    }

    public void setApplicationContext(Context context) {
        deviceCache.initPrefsAsync(context);
    }
}
