package app.ui.handlers;

/** A change of a panel held back until it runs. */
public interface PendingUiUpdate {
    void execute();
}
