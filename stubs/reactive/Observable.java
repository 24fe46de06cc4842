// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.rx.functions.Action;
import app.rx.functions.Actions;
import app.rx.functions.Consumer;
import app.rx.observers.CallbackObserver;
import app.rx.operators.ObserveOn;
import app.rx.operators.SubscribeOn;
import app.rx.operators.ThrottleFirstTimed;
import app.rx.schedulers.WorkerSchedulers;
import disposable.Disposable;
import plugins.RxJavaPlugins;

/** The base of every stream: operators wrap it, and subscribing runs subscribeActual. */
public abstract class Observable<T> implements ObservableSource<T> {

    @Override
    public final void subscribe(Observer<? super T> observer) {
        subscribeActual(Objects.requireNonNull(observer, "observer is null"));
    }

    protected abstract void subscribeActual(Observer<? super T> observer);

    /** Subscribes to this stream on the given scheduler's thread. */
    public final Observable<T> subscribeOn(Scheduler scheduler) {
        return new SubscribeOn<>(this, scheduler);
    }

    /** Delivers the signals on the given scheduler's thread. */
    public final Observable<T> observeOn(Scheduler scheduler) {
        return new ObserveOn<>(this, scheduler);
    }

    /** Lets the first item through and drops the rest until the window has passed. */
    public final Observable<T> throttleFirst(long window, TimeUnit unit) {
        return new ThrottleFirstTimed<>(this, window, unit, WorkerSchedulers.BACKGROUND);
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, e -> RxJavaPlugins.onError(new IllegalStateException("No error handler", e)));
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Actions.EMPTY);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                      Action onComplete) {
        return subscribe(onNext, onError, onComplete, null);
    }

    /** Subscribes with callbacks; onSubscribe hears the returned handle when the subscription starts. */
    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                      Action onComplete, Consumer<? super Disposable> onSubscribe) {
        CallbackObserver<T> observer = new CallbackObserver<>(onNext, onError, onComplete, onSubscribe);
        subscribe(observer);
        return observer;
    }
}
