/*
 * Moves the act of subscribing to the upstream source onto a scheduler. subscribeActual hands the
 * downstream a wrapper observer at once, then schedules a task that subscribes that wrapper to the
 * source. The wrapper forwards every signal unchanged and holds two disposables: the scheduled
 * task in itself and the upstream subscription in a separate reference, so dispose clears both.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import disposable.Disposable;
import helpers.DisposableHelper;
import reactive.Observer;
import reactive.ObservableSource;
import reactive.Scheduler;

public final class SubscribeOn<T> extends GpuFilterBase<T, T> {
    public final Scheduler scheduler;

    public SubscribeOn(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer<? super T> s) {
        SubscribeOnObserver<T> parent = new SubscribeOnObserver<>(s);
        // Downstream receives its disposable before scheduling, so it can cancel even before the
        // source has been subscribed.
        s.onSubscribe(parent);
        DisposableHelper.setOnce(parent, this.scheduler.scheduleDirect(new SubscribeTask(parent)));
    }

    public static final class SubscribeOnObserver<T>
            extends AtomicReference<Disposable>
            implements Observer<T>, Disposable {
        public final Observer<? super T> downstream;
        /**
         * Filled by onSubscribe once the scheduled task has subscribed to the source; setOnce
         * keeps a second subscription from replacing it.
         */
        public final AtomicReference<Disposable> upstream;

        public SubscribeOnObserver(Observer<? super T> downstream) {
            this.downstream = downstream;
            this.upstream = new AtomicReference<>();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            DisposableHelper.setOnce(this.upstream, d);
        }

        @Override
        public final void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public final void onError(Throwable e) {
            this.downstream.onError(e);
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this.upstream);
            // Also clears the scheduled task's disposable that subscribeActual stored in this
            // reference.
            DisposableHelper.dispose(this);
        }
    }

    public final class SubscribeTask implements Runnable {
        public final SubscribeOnObserver<T> parent;

        public SubscribeTask(SubscribeOnObserver<T> parent) {
            this.parent = parent;
        }

        @Override
        public final void run() {
            // An inner, non-static class so the task can reach the enclosing operator's source;
            // the subscription happens wherever the scheduler runs it.
            SubscribeOn.this.source.subscribe(this.parent);
        }
    }
}
