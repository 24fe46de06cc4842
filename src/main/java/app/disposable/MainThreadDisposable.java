package app.disposable;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import disposable.b;

public abstract class MainThreadDisposable implements b {
    public final AtomicBoolean disposed = new AtomicBoolean();

    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        // Only the first call flips the flag, so onDispose runs at most once even when dispose
        // races across threads.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose();
            } else {
                tk.a_2.a().b(() -> onDispose());
            }
        }
    }

    public abstract void onDispose();
}
