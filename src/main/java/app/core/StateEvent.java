package app.core;

/** A change of the app's state: which state it is now in. */
public class StateEvent {
    public final int state;

    public StateEvent(int state) {
        this.state = state;
    }
}
