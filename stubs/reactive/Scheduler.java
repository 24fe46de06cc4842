// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;

/** Runs work on some thread; a worker runs its tasks one at a time, in order. */
public abstract class Scheduler {
    public abstract Disposable scheduleDirect(Runnable run);

    public abstract Worker createWorker();

    public abstract static class Worker implements Disposable {
        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);
    }
}
