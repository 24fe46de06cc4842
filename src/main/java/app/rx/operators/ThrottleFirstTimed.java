/*
 * Passes through the first item of each time window and drops the rest. An item that arrives while
 * the gate is open is emitted, the gate closes, and a timer on the worker reopens it after the
 * timeout. Downstream is wrapped in a SerializedObserver. The observer stores its pending timer as
 * its own AtomicReference value, so a new timer can replace the old one, and completion, error and
 * dispose all dispose the worker.
 */
package app.rx.operators;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.observable.SerializedObserver;
import disposable.Disposable;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;
import reactive.Observer;
import reactive.ObservableSource;
import reactive.Scheduler;

public final class ThrottleFirstTimed<T> extends GpuFilterBase<T, T> {
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public ThrottleFirstTimed(ObservableSource<T> source, long timeout, TimeUnit unit,
                              Scheduler scheduler) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> t) {
        this.source.subscribe(new ThrottleFirstTimedObserver<>(
                new SerializedObserver<>(t), this.timeout, this.unit, this.scheduler.createWorker()));
    }

    public static final class ThrottleFirstTimedObserver<T>
            extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, Runnable {
        public final Observer<? super T> downstream;
        public boolean done;
        /**
         * Volatile because run() clears it on the worker's thread while onNext reads it on the
         * source's thread.
         */
        public volatile boolean emitting;
        public final long timeout;
        public final TimeUnit unit;
        public Disposable upstream;
        public final Scheduler.Worker worker;

        public ThrottleFirstTimedObserver(Observer<? super T> downstream,
                                          long timeout, TimeUnit unit, Scheduler.Worker worker) {
            this.downstream = downstream;
            this.timeout = timeout;
            this.unit = unit;
            this.worker = worker;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onNext(T t) {
            // Example with a 100 ms timeout: the item at 0 is emitted and closes the gate, the
            // item at 50 is dropped, the timer at 100 reopens the gate, and the item at 120 is
            // emitted.
            if (!(this.emitting || this.done)) {
                this.emitting = true;
                this.downstream.onNext(t);
                // Any earlier timer is disposed before a new one is scheduled, so at most one
                // timer is held at a time.
                Disposable d = (Disposable) get();
                if (d != null) {
                    d.dispose();
                }
                // Reopen the gate once the throttle window has passed.
                DisposableHelper.replace(this, this.worker.schedule(this, this.timeout, this.unit));
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (this.done) {
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            this.downstream.onError(t);
            this.worker.dispose();
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
                this.worker.dispose();
            }
        }

        /**
         * Timer callback that only reopens the gate, so the next item after the window is emitted
         * as soon as it arrives rather than at the tick.
         */
        @Override
        public final void run() {
            this.emitting = false;
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
            this.worker.dispose();
        }
    }
}
