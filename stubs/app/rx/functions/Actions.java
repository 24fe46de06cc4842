// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.functions;

public final class Actions {
    public static final NoOpAction EMPTY = new NoOpAction();

    /** An action that does nothing. */
    public static final class NoOpAction implements Action {
        @Override
        public void run() {
        }
    }
}
