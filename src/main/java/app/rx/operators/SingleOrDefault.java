/*
 * Turns an observable source into a single result: the observer keeps the first item, fails when a
 * second one arrives, and on completion emits the kept item or the default. The observer passes
 * itself downstream as the disposable, and its dispose goes straight to the upstream. The done
 * flag stops every signal after the first terminal one, and a late error is routed to
 * RxJavaPlugins instead.
 */
package app.rx.operators;

import java.util.NoSuchElementException;

import reactive.Observer;
import reactive.ObservableSource;
import reactive.Single;
import reactive.SingleSubscriber;
import disposable.Disposable;
import helpers.DisposableHelper;
import plugins.RxJavaPlugins;

public final class SingleOrDefault<T> extends Single<T> {
    public final ObservableSource<? extends T> source;

    public SingleOrDefault(ObservableSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleSubscriber<? super T> s) {
        // The default is always null here, so an empty source ends in NoSuchElementException
        // rather than a fallback value.
        this.source.subscribe(new OrDefaultObserver<>(s, null));
    }

    public static final class OrDefaultObserver<T>
            implements Observer<T>, Disposable {
        public final SingleSubscriber<? super T> downstream;
        public final T defaultValue;
        public boolean done;
        public Disposable upstream;
        public T value;

        public OrDefaultObserver(SingleSubscriber<? super T> s, T defaultValue) {
            this.downstream = s;
            this.defaultValue = defaultValue;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (this.done) {
                RxJavaPlugins.onError(t);
            } else {
                this.done = true;
                this.downstream.onError(t);
            }
        }

        @Override
        public final void dispose() {
            this.upstream.dispose();
        }

        @Override
        public final void onNext(T value) {
            if (!this.done) {
                // A stored non-null value means one item has already arrived, so this is the
                // second one; for items A then B, upstream is cancelled, the single fails and B is
                // never stored.
                if (this.value != null) {
                    this.done = true;
                    this.upstream.dispose();
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                }
                this.value = value;
            }
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                T v = this.value;
                this.value = null;
                // Falls back to the default only when no item arrived; if both are null the
                // downstream gets NoSuchElementException.
                if (v == null) {
                    v = this.defaultValue;
                }
                if (v != null) {
                    this.downstream.onSuccess(v);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }
    }
}
