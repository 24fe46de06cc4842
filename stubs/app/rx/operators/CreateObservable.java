// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.operators;

import app.rx.observable.EventEmitter;
import app.rx.observable.EventSource;
import disposable.Disposable;
import plugins.Plugins;
import plugins.RxJavaPlugins;
import reactive.Observable;
import reactive.Observer;

/** Hands each subscriber an emitter and lets the source push items through it. */
public final class CreateObservable<T> extends Observable<T> {
    public final EventSource<T> source;

    public CreateObservable(EventSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        observer.onSubscribe(emitter);
        try {
            source.onEvents(emitter);
        } catch (Throwable e) {
            Plugins.stateOf(e);
            emitter.fail(e);
        }
    }

    /** Passes items on until the stream ends or the subscriber disposes it. */
    public static final class Emitter<T> implements EventEmitter<T>, Disposable {
        public final Observer<? super T> downstream;
        public volatile boolean disposed;

        public Emitter(Observer<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void emit(T value) {
            if (value == null) {
                fail(new NullPointerException("emit called with null"));
            } else if (!disposed) {
                downstream.onNext(value);
            }
        }

        @Override
        public void complete() {
            if (!disposed) {
                disposed = true;
                downstream.onComplete();
            }
        }

        public void fail(Throwable e) {
            if (disposed) {
                RxJavaPlugins.onError(e);
            } else {
                disposed = true;
                downstream.onError(e);
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }
}
