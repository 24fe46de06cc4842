// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

import disposable.Disposable;

/** Receives the signals of an observable: a handle first, then values, then one end signal. */
public interface Observer<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
