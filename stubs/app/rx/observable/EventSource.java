// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.observable;

/** Pushes a stream's items into the emitter that each subscriber gets. */
public interface EventSource<T> {
    void onEvents(EventEmitter<T> emitter) throws Exception;
}
