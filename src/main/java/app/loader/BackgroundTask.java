/*
 * Runs doInBackground on the executor given and hands its result to onPostExecute on the main
 * thread, unless cancel was called first.
 */
package app.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Work done on an executor whose result is handed to the main thread. */
public abstract class BackgroundTask<Params, Result> {
    public static final Executor DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Volatile, so a cancel made on any thread is seen by the check on the main thread.
     */
    public volatile boolean cancelled;

    protected abstract Result doInBackground(Params[] params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void executeOn(Executor executor, Params... params) {
        executor.execute(() -> {
            Result result = doInBackground(params);
            MAIN.post(() -> {
                // Checked at delivery, so cancelling stops the result arriving but not the work
                // already running.
                if (!cancelled) {
                    onPostExecute(result);
                }
            });
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
