// Stand-in: part of the app's own Rx copy (only the members the app calls).
package hl;

/** Signals stored as queue items: COMPLETE, an error (b) or a handle (a_2). */
public enum d {
    COMPLETE;

    public static final class b {
        public final Throwable c;

        public b(Throwable c) {
            this.c = c;
        }
    }

    public static final class a_2 {
    }
}
