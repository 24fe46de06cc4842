package app.tasks;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.task2.ResourceHelper;

/** The versions a config is known in: bundled with the app, announced by the server, kept locally. */
public final class ConfigVersions {
    /** How long a fetched file stays current. */
    public static final long UPDATE_INTERVAL = TimeUnit.DAYS.toMillis(1);
    /** The server version read for a key that has none stored. */
    public static final int defaultVersion = Integer.MAX_VALUE;
    /** Bundled versions by key, noted when each bundled JSON is read. */
    static final Map<String, Integer> builtInVersions = new ConcurrentHashMap<>();

    private ConfigVersions() {
    }

    public static int getServerVersion(Context context, String key) {
        return ResourceHelper.getPreferences(context).getInt(key + "_server_version", defaultVersion);
    }

    public static void setServerVersion(Context context, String key, int version) {
        ResourceHelper.putInt(context, key + "_server_version", version);
    }

    /** The version of the bundled JSON; 0 when it could not be read. */
    public static int getBuiltInVersion(Context context, String key) {
        Integer version = builtInVersions.get(key);
        return version == null ? 0 : version;
    }

    public static void setLocalVersion(Context context, String key, int version) {
        ResourceHelper.putInt(context, key + "_local_version", version);
    }
}
