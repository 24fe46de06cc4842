package app.workspace;

/** Which draft is being saved right now; opening or copying that draft waits for the save. */
public final class DraftSaveState {
    public static final DraftSaveState INSTANCE = new DraftSaveState();

    public volatile String draftPath = "";
    public volatile boolean saving;
}
