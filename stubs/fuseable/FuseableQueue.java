// Stand-in: part of the app's own Rx copy (only the members the app calls).
package fuseable;

import disposable.Disposable;

/** A handle that can also hand its items over by polling once fusion was agreed. */
public interface FuseableQueue<T> extends Disposable {
    T poll() throws Exception;

    void clear();

    int requestFusion(int mode);

    boolean offer(T value);

    boolean isEmpty();
}
