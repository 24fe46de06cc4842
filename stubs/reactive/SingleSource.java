// Stand-in: part of the app's own Rx copy (only the members the app calls).
package reactive;

/** A source of at most one value: a value, completion without one, or an error. */
public abstract class SingleSource<T> {
    protected abstract void subscribeActual(SingleObserver<? super T> observer);
}
