package disposable;

/**
 * A resource that can be disposed.
 */
public interface Disposable {

    /**
     * Disposes this resource.
     */
    void dispose();
}
