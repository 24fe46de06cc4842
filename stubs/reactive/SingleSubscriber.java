// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

import disposable.Disposable;

/** Receives exactly one value or one error. */
public interface SingleSubscriber<T> {
    void onSubscribe(Disposable d);

    void onSuccess(T t);

    void onError(Throwable e);
}
