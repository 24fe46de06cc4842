// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.observers;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.rx.functions.Action;
import app.rx.functions.Consumer;
import disposable.Disposable;
import helpers.DisposableHelper;
import plugins.Plugins;
import plugins.RxJavaPlugins;
import reactive.Observer;
import rxexceptions.CompositeException;

/** The observer that subscribe(onNext, onError, onComplete) creates; it is also its handle. */
public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
    public final Consumer<? super T> onNext;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    /** Hears this observer, as the stream's handle, when the subscription starts; may be null. */
    public final Consumer<? super Disposable> onSubscribe;

    public CallbackObserver(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete,
                            Consumer<? super Disposable> onSubscribe) {
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onSubscribe = onSubscribe;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A null onSubscribe consumer is simply skipped here, while RxJava's LambdaObserver calls
        // its consumer with no null check, since RxJava's subscribe always passes one.
        if (DisposableHelper.setOnce(this, d) && onSubscribe != null) {
            try {
                onSubscribe.accept(this);
            } catch (Throwable e) {
                Plugins.stateOf(e);
                d.dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (get() != DisposableHelper.DISPOSED) {
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Plugins.stateOf(e);
                get().dispose();
                onError(e);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (get() == DisposableHelper.DISPOSED) {
            RxJavaPlugins.onError(e);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            onError.accept(e);
        } catch (Throwable inner) {
            Plugins.stateOf(inner);
            RxJavaPlugins.onError(new CompositeException(Arrays.asList(e, inner)));
        }
    }

    @Override
    public void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                onComplete.run();
            } catch (Throwable e) {
                Plugins.stateOf(e);
                RxJavaPlugins.onError(e);
            }
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }
}
