package manager;

import com.camerasideas.instashot.cutout.CutoutEngine;
import com.camerasideas.instashot.cutout.CutoutTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.loader2.CutoutRunnable;
import app.loader2.DispatchRunnable;
import app.rx.android.MainSchedulers;
import app.rx.schedulers.WorkerSchedulers;
import media.MediaItem;
import tasks.TaskListener;

/** The AI cutout jobs of the project's clips, by clip path, and whether the cutout is kept. */
public final class CutoutState {
    private static CutoutState instance;
    public final Map<String, CutoutTask> cache = new HashMap<>();
    public final List<TaskListener> listeners = new ArrayList<>();
    public boolean saved;

    public static synchronized CutoutState getInstance() {
        if (instance == null) {
            instance = new CutoutState();
        }
        return instance;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean hasOriginalPath(String path) {
        return cache.containsKey(path);
    }

    public boolean isProcessed(MediaItem item) {
        return cache.containsKey(item.getPath());
    }

    /** Keeps the item's cutout when keep is set, else drops it so the original clip shows. */
    public void restore(MediaItem item, boolean keep) {
        if (!keep) {
            cache.remove(item.getPath());
        }
    }

    /** Starts the cutout of the item on a background thread; a failure comes back on the main thread. */
    public void process(MediaItem item) {
        CutoutTask task = new CutoutTask(item.getPath());
        cache.put(task.path, task);
        WorkerSchedulers.BACKGROUND.scheduleDirect(() -> {
            try {
                CutoutEngine.process(task);
            } catch (Exception e) {
                MainSchedulers.mainThread().scheduleDirect(new CutoutRunnable(this, task, e, 1));
            }
        });
    }

    public void onCutoutFailed(CutoutTask task, Throwable exception) {
        cache.remove(task.path);
        new DispatchRunnable(this, task, exception, 1).run();
    }
}
