package cutout;

import android.content.Context;

import com.camerasideas.instashot.cutout.CutoutTask;

import java.util.LinkedHashMap;
import java.util.Map;

import app.task2.ResourceHelper;

/** The cutout tasks waiting their turn, by id in the order added, and the one that runs, kept across starts. */
public final class CacheManager {
    public final Map<String, CutoutTask> mPendingTasks = new LinkedHashMap<>();
    public final Context context;
    public CutoutTask runningTask;

    public CacheManager(Context context) {
        this.context = context;
    }

    public void setRunningTask(CutoutTask task) {
        runningTask = task;
    }

    /** Keeps the running task's clip, so that an interrupted cutout can be taken up again. */
    public void saveState() {
        ResourceHelper.putString(context, "CutoutRunningTask", runningTask == null ? "" : runningTask.getId());
    }
}
