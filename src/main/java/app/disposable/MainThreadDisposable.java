/*
 * Makes disposal run once and runs the subclass's onDispose hook on the Android main thread,
 * directly when already there and otherwise posted to the main scheduler.
 */
package app.disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import disposable.Disposable;

public abstract class MainThreadDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first of any concurrent dispose calls reach onDispose; later
        // calls return with no effect.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                app.rx.android.MainSchedulers.mainThread().scheduleDirect(() -> onDispose());
            }
        }
    }

    public abstract void onDispose();
}
