// Stand-in: part of the app's own Rx copy (only the members the app calls).
package helpers;

import java.util.concurrent.atomic.AtomicReference;

import disposable.Disposable;
import plugins.RxJavaPlugins;

/** Helpers for a Disposable held in a field or an AtomicReference; DISPOSED marks a disposed slot. */
public enum DisposableHelper implements Disposable {
    DISPOSED;

    @Override
    public void dispose() {
    }

    /** True when no handle is held yet; otherwise the new one is disposed and the fault reported. */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            RxJavaPlugins.onError(new IllegalStateException("Disposable already set!"));
            return false;
        }
        return true;
    }

    /** Stores d if the slot is empty; a disposed slot disposes d, a filled one also reports. */
    public static boolean setOnce(AtomicReference<Disposable> field, Disposable d) {
        if (field.compareAndSet(null, d)) {
            return true;
        }
        d.dispose();
        if (field.get() != DISPOSED) {
            RxJavaPlugins.onError(new IllegalStateException("Disposable already set!"));
        }
        return false;
    }

    /** Puts d in place of the current handle without disposing that one. */
    public static boolean replace(AtomicReference<Disposable> field, Disposable d) {
        for (;;) {
            Disposable current = field.get();
            if (current == DISPOSED) {
                if (d != null) {
                    d.dispose();
                }
                return false;
            }
            if (field.compareAndSet(current, d)) {
                return true;
            }
        }
    }

    /** Marks the slot disposed and disposes what it held, once. */
    public static boolean dispose(AtomicReference<Disposable> field) {
        Disposable current = field.getAndSet(DISPOSED);
        if (current != DISPOSED) {
            if (current != null) {
                current.dispose();
            }
            return true;
        }
        return false;
    }
}
