package app.ui.update;

/** A change of the screen held back until it is applied. */
public interface PendingUpdate {
    void apply();
}
