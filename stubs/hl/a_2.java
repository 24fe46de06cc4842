// Stand-in: part of the app's own Rx copy (only the members the app calls).
package hl;

/**
 * A queue that only grows: chunks of four items, the fifth slot of each chunk links to the next.
 * Field a is the first chunk.
 */
public final class a_2<T> {
    public final Object[] a = new Object[5];
    private Object[] tail = a;
    private int offset;

    /** Appends an item. */
    public void a(T value) {
        if (offset == 4) {
            Object[] chunk = new Object[5];
            tail[4] = chunk;
            tail = chunk;
            offset = 0;
        }
        tail[offset++] = value;
    }
}
