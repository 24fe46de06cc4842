/*
 * Builds one shared instance on the first getInstance call, taking its context from the app host's
 * delegate and creating the config loader at the same time.
 */
package app.resource;

import android.content.Context;

import app.tasks.ConfigLoader;
import core.AppHost;
import util.AppDelegate;

/** The app's config files, with the loader that keeps their versions. */
public final class ConfigManager {
    private static ConfigManager sInstance;
    public final Context context;
    public final ConfigLoader configLoader;

    private ConfigManager(Context context) {
        this.context = context;
        this.configLoader = new ConfigLoader(context);
    }

    /**
     * Synchronized, so first calls that race still build a single instance; the cast needs the
     * host's delegate to be an AppDelegate.
     */
    public static synchronized ConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new ConfigManager(((AppDelegate) AppHost.getInstance().delegate).context);
        }
        return sInstance;
    }
}
