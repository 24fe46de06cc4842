/*
 * Wraps a downstream Observer so its onNext, onError and onComplete calls never overlap, even when
 * upstream signals arrive from several threads. A thread that finds no delivery in progress sets
 * emitting under the lock, delivers directly and then runs emitLoop; one that finds a delivery in
 * progress only appends to queue and returns. Once done is set, further values and completions are
 * dropped and errors go to RxJavaPlugins.onError. dispose() is forwarded to the upstream
 * Disposable stored in onSubscribe.
 */
package app.observable;

import hl.d;

import reactive.Observer;

import disposable.Disposable;

/**
 * Serializes the signals passed to the downstream observer so that they are never
 * delivered concurrently; signals arriving while another one is being emitted are
 * queued and delivered afterwards by the emitting thread.
 *
 * @param <T> the value type
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {

    public final Observer<? super T> downstream;

    /**
     * Set in onSubscribe; dispose() and the null path in onNext use it without a null check, so
     * onSubscribe must come first.
     */
    public Disposable upstream;

    /**
     * Guarded by this; true while one thread owns delivery to downstream.
     */
    public boolean emitting;
    /**
     * Signals queued while another thread emits; created lazily and taken whole by emitLoop, which
     * reads q.a as chunks of four items.
     */
    public hl.a_2<Object> queue;
    /**
     * Volatile so the unlocked early checks see termination; each is repeated inside the lock.
     */
    public volatile boolean done;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (helpers.DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;

            // Downstream receives this wrapper, so its dispose calls go through dispose() here.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public void onNext(T t) {

        if (done) {
            return;
        }
        if (t == null) {
            // A null value disposes upstream and is turned into an error.
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                hl.a_2<Object> q = queue;
                if (q == null) {
                    q = new hl.a_2<Object>();
                    queue = q;
                }
                q.a(t);
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock, so downstream code never runs while holding this monitor;
        // emitLoop then delivers anything queued meanwhile.
        downstream.onNext(t);

        emitLoop();
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            // Once terminated, a further error goes to RxJavaPlugins.onError and never to downstream.
            plugins.RxJavaPlugins.onError(t);
        } else {
            boolean reportError;
            synchronized (this) {
                if (done) {
                    reportError = true;
                } else {
                    // While another thread is delivering, the error is left for it and done is set
                    // at once so later signals are ignored.
                    if (emitting) {
                        done = true;
                        hl.a_2<Object> q = queue;
                        if (q == null) {
                            q = new hl.a_2<Object>();
                            queue = q;
                        }
                        q.a[0] = new d.b(t);
                        return;
                    }
                    done = true;
                    emitting = true;
                    reportError = false;
                }
            }

            // reportError is true only when another thread set done between the unlocked check and
            // the lock.
            if (reportError) {
                plugins.RxJavaPlugins.onError(t);
            } else {
                downstream.onError(t);
            }
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }

            // A completion arriving mid-delivery is queued behind earlier values, so they reach
            // downstream first.
            if (emitting) {
                hl.a_2<Object> q = queue;
                if (q == null) {
                    q = new hl.a_2<Object>();
                    queue = q;
                }
                q.a(d.COMPLETE);
                return;
            }

            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @SuppressWarnings("unchecked")
    void emitLoop() {
        // Repeats until a pass finds no queue, then clears emitting under the lock, so nothing
        // queued before that point is left undelivered.
        for (; ; ) {
            hl.a_2<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            boolean terminated = false;
            Object[] array = q.a;
            drain:
            while (array != null) {
                // Items are read in order until a null slot; a completion or error ends delivery
                // and leaves emitting true, so nothing further reaches downstream.
                for (int index = 0; index < 4; index++) {
                    Object item = array[index];
                    if (item == null) {
                        break;
                    }
                    if (item == d.COMPLETE) {
                        downstream.onComplete();
                        terminated = true;
                        break drain;
                    }
                    if (item instanceof d.b) {
                        downstream.onError(((d.b) item).c);
                        terminated = true;
                        break drain;
                    }
                    if (item instanceof d.a_2) {
                        downstream.onSubscribe(null);
                    } else {
                        downstream.onNext((T) item);
                    }
                }
                // the last slot of each chunk links to the next chunk
                array = (Object[]) array[4];
            }

            if (terminated) {
                return;
            }
        }
    }
}
