// Stand-in: part of the app's own Rx copy (only the members the app calls).
package rxcontainers;

import disposable.Disposable;

public interface DisposableContainer {
    /** Adds d, or disposes it at once if the container is already disposed. */
    boolean add(Disposable d);

    /** Removes d and disposes it. */
    boolean remove(Disposable d);

    /** Removes d without disposing it. */
    boolean delete(Disposable d);
}
