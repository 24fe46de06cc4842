// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.functions;

/** Takes one value; used for values, errors and subscription handles. */
public interface Consumer<T> {
    void accept(T t) throws Exception;
}
