/*
 * Delivers one fixed value to an observer, either pushed when run() executes or pulled through
 * queue fusion, with the AtomicInteger state deciding which path wins. Once requestFusion has
 * moved the state to fused, run() does nothing and poll() hands the value out once. Otherwise
 * run() claims the emitting state, sends the value, then completes, while dispose() and clear()
 * jump straight to the final state.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicInteger;

import fuseable.FuseableQueue;
import reactive.Observer;

// State held in the AtomicInteger: 0 = not started, 1 = fused, 2 = emitting, 3 = done or disposed.
public final class ScalarDisposable<T> extends AtomicInteger implements FuseableQueue<T>, Runnable {
    public final Observer<? super T> downstream;
    public final T value;

    public ScalarDisposable(Observer<? super T> downstream, T value) {
        this.downstream = downstream;
        this.value = value;
    }

    @Override
    public final T poll() throws Exception {
        if (get() == 1) {
            lazySet(3);
            return this.value;
        }
        return null;
    }

    @Override
    public final void clear() {
        lazySet(3);
    }

    @Override
    public final int requestFusion(int mode) {
        // Only a mode with the 0x1 bit set is accepted; any other request gets 0 and leaves the
        // state at 0, so run() still pushes the value.
        if ((mode & 0x1) != 0) {
            lazySet(1);
            return 1;
        }
        return 0;
    }

    @Override
    public final void dispose() {
        set(3);
    }

    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean isEmpty() {
        return get() != 1;
    }

    @Override
    public final void run() {
        if ((get() == 0) && (compareAndSet(0, 2))) {
            this.downstream.onNext(this.value);
            // If dispose() ran during onNext the state is already 3, so onComplete is skipped.
            if (get() == 2) {
                lazySet(3);
                this.downstream.onComplete();
            }
        }
    }
}
