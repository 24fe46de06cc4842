// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.observable;

public interface EventEmitter<T> {
    void emit(T value);

    void complete();
}
