// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.operators;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.handles.ActionHandle;
import app.rx.functions.Actions;
import plugins.Plugins;
import reactive.Observable;
import reactive.Observer;

/** Calls the callable on subscribe and emits its result once, or its error. */
public final class FromCallableStream<T> extends Observable<T> {
    public final Callable<? extends T> callable;

    public FromCallableStream(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        T value;
        try {
            value = Objects.requireNonNull(callable.call(), "The callable returned null");
        } catch (Throwable e) {
            Plugins.stateOf(e);
            observer.onSubscribe(new ActionHandle(Actions.EMPTY));
            observer.onError(e);
            return;
        }
        ScalarDisposable<T> scalar = new ScalarDisposable<>(observer, value);
        observer.onSubscribe(scalar);
        scalar.run();
    }
}
