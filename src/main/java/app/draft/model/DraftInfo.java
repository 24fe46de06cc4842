package app.draft.model;

/** One saved draft: its profile file's path and the profile read from it. */
public class DraftInfo {
    public final DraftProfile config;
    public final String path;

    public DraftInfo(DraftProfile config, String path) {
        this.config = config;
        this.path = path;
    }
}
