// Stand-in: part of the app's own Rx copy (only the members the app calls).
package rxutil;

/**
 * A hash set with open addressing: an item sits at its mixed hash masked to the table size, or
 * in the next free slot after it. The table is public so that callers can probe it themselves.
 */
public final class OpenHashSet<T> {
    public Object[] keys = new Object[16];
    public int mask = 15;
    public int size;

    public static int mix(int hash) {
        int h = hash * 0x9E3779B9;
        return h ^ (h >>> 16);
    }

    public boolean add(T value) {
        int pos = mix(value.hashCode()) & mask;
        while (keys[pos] != null) {
            if (keys[pos].equals(value)) {
                return false;
            }
            pos = (pos + 1) & mask;
        }
        keys[pos] = value;
        // Grow at three quarters full so that every probe meets a free slot soon.
        if (++size > keys.length * 3 / 4) {
            Object[] old = keys;
            keys = new Object[old.length * 2];
            mask = keys.length - 1;
            for (Object o : old) {
                if (o != null) {
                    int p = mix(o.hashCode()) & mask;
                    while (keys[p] != null) {
                        p = (p + 1) & mask;
                    }
                    keys[p] = o;
                }
            }
        }
        return true;
    }

    /**
     * Empties slot pos and moves later items of the same probe run back into the gap, so that
     * every remaining item can still be reached from its home slot.
     */
    public boolean removeEntry(int pos, Object[] table, int m) {
        size--;
        int gap = pos;
        int next = (gap + 1) & m;
        while (table[next] != null) {
            int home = mix(table[next].hashCode()) & m;
            // The item may move into the gap unless its home lies cyclically after the gap and
            // at or before its own slot.
            boolean homeBetween = gap <= next ? (home > gap && home <= next) : (home > gap || home <= next);
            if (!homeBetween) {
                table[gap] = table[next];
                gap = next;
            }
            next = (next + 1) & m;
        }
        table[gap] = null;
        return true;
    }
}
