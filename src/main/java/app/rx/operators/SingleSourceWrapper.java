/*
 * Adapts an observable source to a SingleSource whose observer hears at most one item. One item
 * ends in onSuccess, no items end in onComplete, and a second item ends in an
 * IllegalArgumentException after upstream is cancelled. The inner observer keeps the item until
 * completion and hands itself downstream as the disposable, and its done flag blocks signals after
 * the first terminal one.
 */
package app.rx.operators;

import disposable.Disposable;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;
import reactive.Observer;
import reactive.ObservableSource;
import reactive.SingleObserver;
import reactive.SingleSource;

public final class SingleSourceWrapper<T> extends SingleSource<T> {
    public final ObservableSource<T> source;

    public SingleSourceWrapper(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> downstream) {
        this.source.subscribe(new SingleElementObserver<>(downstream));
    }

    public static final class SingleElementObserver<T>
            implements Observer<T>, Disposable {
        public final SingleObserver<? super T> downstream;
        public boolean done;
        public Disposable upstream;
        public T value;

        public SingleElementObserver(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (this.done) {
                RxJavaPlugins.onError(e);
                return;
            }
            this.done = true;
            this.downstream.onError(e);
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final void onNext(T t) {
            if (this.done) {
                return;
            }
            // A non-null stored value means an item already arrived, so this one is the second;
            // upstream is disposed before the error so no further items are sent.
            if (this.value != null) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                return;
            }
            this.value = t;
        }

        @Override
        public final void onComplete() {
            if (this.done) {
                return;
            }
            this.done = true;
            T v = this.value;
            this.value = null;
            // An empty source completes without a value instead of failing, unlike
            // SingleOrDefault.
            if (v == null) {
                this.downstream.onComplete();
                return;
            }
            this.downstream.onSuccess(v);
        }
    }
}
