package app.perf.tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks in the background; a task still running after its timeout is cancelled, and its
 * fallback runs instead.
 */
public class AsyncTaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService TIMEOUTS = Executors.newSingleThreadScheduledExecutor();

    private final String tag;

    public AsyncTaskRunner(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public Future<?> execute(Runnable task, long timeoutMillis, Runnable onTimeout) {
        Future<?> future = EXECUTOR.submit(task);
        TIMEOUTS.schedule(new TimeoutRunnable(this, future, onTimeout, 0), timeoutMillis, TimeUnit.MILLISECONDS);
        return future;
    }
}
