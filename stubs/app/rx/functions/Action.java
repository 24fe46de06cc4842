// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.rx.functions;

/** Runs once, e.g. on completion. */
public interface Action {
    void run() throws Exception;
}
