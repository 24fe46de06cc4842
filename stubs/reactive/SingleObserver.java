// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

import disposable.Disposable;

/** Receives at most one value, or completion without one, or an error. */
public interface SingleObserver<T> {
    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onError(Throwable e);

    void onComplete();
}
