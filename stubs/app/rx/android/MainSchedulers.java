// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.android;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import reactive.Scheduler;

public final class MainSchedulers {
    private static volatile Scheduler main;

    /** Runs work on the main thread through a Handler of the main Looper. */
    public static Scheduler mainThread() {
        if (main == null) {
            main = new HandlerScheduler(new Handler(Looper.getMainLooper()));
        }
        return main;
    }

    static final class HandlerScheduler extends Scheduler {
        final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Disposable scheduleDirect(Runnable run) {
            Runnable task = run::run;
            handler.post(task);
            return () -> handler.removeCallbacks(task);
        }

        @Override
        public Worker createWorker() {
            return new Worker() {
                volatile boolean disposed;

                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    Runnable task = run::run;
                    if (!disposed) {
                        // The worker is the token of its messages, so dispose drops them all.
                        handler.postAtTime(task, this, SystemClock.uptimeMillis() + unit.toMillis(delay));
                        if (disposed) {
                            handler.removeCallbacks(task, this);
                        }
                    }
                    return () -> handler.removeCallbacks(task, this);
                }

                @Override
                public void dispose() {
                    disposed = true;
                    handler.removeCallbacksAndMessages(this);
                }
            };
        }
    }
}
