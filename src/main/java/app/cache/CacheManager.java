package app.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Which drafts use the app's cached files: loaded once, then kept up to date as drafts are made. */
public class CacheManager {
    public boolean loaded;
    public final Map<String, Long> drafts = new HashMap<>();

    /** Loads the record and returns it. */
    public static Map load(CacheManager manager, Context context) {
        manager.loaded = true;
        return new HashMap<>(manager.drafts);
    }

    /** Records that the draft at path uses the cache. */
    public void update(String path) {
        drafts.put(path, System.currentTimeMillis());
    }
}
