// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

/** A source of exactly one value or an error. */
public abstract class Single<T> {
    protected abstract void subscribeActual(SingleSubscriber<? super T> subscriber);
}
