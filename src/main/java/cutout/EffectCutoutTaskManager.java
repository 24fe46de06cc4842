package cutout;

import android.content.Context;

import com.camerasideas.instashot.cutout.CutoutTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.cutout.CutoutProcessor;

/**
 * Runs the video editor's AI cutout tasks one at a time: the task whose turn it is. A task added
 * waits in the cache; the newest waiting one starts once none is processing.
 */
public class EffectCutoutTaskManager {
    public final CutoutProcessor processor = new CutoutProcessor();
    public CutoutTask mCurrentTask;
    public final CacheManager mCacheManager;
    public final Executor mExecutor = Executors.newSingleThreadExecutor();
    public Listener mListener = task -> {
    };

    /** Hears of each task as it starts. */
    public interface Listener {
        void onTaskStart(CutoutTask task);
    }

    public EffectCutoutTaskManager(Context context) {
        mCacheManager = new CacheManager(context);
    }

    /** Hands the current task to the processor once its turn has come. */
    public static void onDelayedRun(EffectCutoutTaskManager manager) {
        manager.processor.onTaskChanged(manager.mCurrentTask);
    }

    /** Whether the processor is still working on a task. */
    public boolean isProcessing() {
        return processor.currentTask != null;
    }
}
