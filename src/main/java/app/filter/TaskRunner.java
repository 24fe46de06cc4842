package app.filter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.UiThreadHelper;

/** Runs small tasks on the main thread or on one background thread. */
public final class TaskRunner {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    public static void post(Runnable task, boolean onMainThread) {
        if (onMainThread) {
            UiThreadHelper.post(task);
        } else {
            BACKGROUND.execute(task);
        }
    }
}
