// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import disposable.Disposable;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;
import reactive.Scheduler;

public final class WorkerSchedulers {
    /** Background threads for blocking work (files, database, network). */
    public static final Scheduler BACKGROUND = new ExecutorScheduler();

    /** Direct tasks go to a shared pool; each worker has its own thread, so its tasks keep order. */
    static final class ExecutorScheduler extends Scheduler {
        final AtomicInteger count = new AtomicInteger();
        final ThreadFactory threads = r -> {
            Thread t = new Thread(r, "RxBackground-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        final ExecutorService pool = Executors.newCachedThreadPool(threads);

        @Override
        public Disposable scheduleDirect(Runnable run) {
            Future<?> future = pool.submit(guarded(run));
            return () -> future.cancel(true);
        }

        @Override
        public Worker createWorker() {
            // Each worker gets its own new thread, and dispose shuts that thread down, while
            // RxJava's io scheduler hands out cached worker threads and returns them to its pool
            // for reuse.
            ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(threads);
            return new Worker() {
                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    try {
                        Future<?> future = executor.schedule(guarded(run), delay, unit);
                        return () -> future.cancel(true);
                    } catch (RejectedExecutionException disposed) {
                        return DisposableHelper.DISPOSED;
                    }
                }

                @Override
                public void dispose() {
                    executor.shutdownNow();
                }
            };
        }

        static Runnable guarded(Runnable run) {
            return () -> {
                try {
                    run.run();
                } catch (Throwable e) {
                    RxJavaPlugins.onError(e);
                }
            };
        }
    }
}
