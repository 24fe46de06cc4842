// Stand-in: part of the app's own Rx copy (only the members the app calls).
package functions;

/** Maps one value to another. */
public interface Function<T, R> {
    R apply(T t) throws Exception;
}
