// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.operators;

import java.util.concurrent.TimeUnit;

import disposable.Disposable;
import helpers.DisposableHelper;
import reactive.ObservableSource;
import reactive.Observer;
import reactive.Scheduler;

/** Delivers every signal on one worker of the scheduler, in the order they came. */
public final class ObserveOn<T> extends GpuFilterBase<T, T> {
    public final Scheduler scheduler;

    public ObserveOn(ObservableSource<T> source, Scheduler scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ObserveOnObserver<>(observer, scheduler.createWorker()));
    }

    static final class ObserveOnObserver<T> implements Observer<T>, Disposable {
        final Observer<? super T> downstream;
        final Scheduler.Worker worker;
        Disposable upstream;

        ObserveOnObserver(Observer<? super T> downstream, Scheduler.Worker worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            worker.schedule(() -> downstream.onNext(t), 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onError(Throwable e) {
            // Each signal is its own task on the worker's one thread, so an error waits behind
            // items already scheduled, unlike RxJava's observeOn, which by default drops queued
            // items and delivers the error first.
            worker.schedule(() -> {
                downstream.onError(e);
                worker.dispose();
            }, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public void onComplete() {
            worker.schedule(() -> {
                downstream.onComplete();
                worker.dispose();
            }, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public void dispose() {
            upstream.dispose();
            worker.dispose();
        }
    }
}
