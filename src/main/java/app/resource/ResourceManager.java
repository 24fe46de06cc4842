package app.resource;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cache.CacheManager;
import core.AppHost;
import util.AppDelegate;

/** The app's resource files; work that waits for them to be ready runs through execute. */
public final class ResourceManager {
    private static final ResourceManager INSTANCE = new ResourceManager();
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public final Context context = ((AppDelegate) AppHost.getInstance().delegate).context;
    /** Which drafts use the cached files. */
    public final CacheManager cacheManager = new CacheManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /** Runs the work that waited, once. */
    public static void execute(ResourceManager manager) {
        List<Runnable> tasks;
        synchronized (manager.pendingTasks) {
            tasks = new ArrayList<>(manager.pendingTasks);
            manager.pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
