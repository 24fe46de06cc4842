package app.draft.model;

/** One saved draft: its profile file's path and the profile read from it. */
public class DraftInfo {
    public final DraftProfile config;
    public final String path;

    /** What gives the draft its cover in the list. */
    public Object provider;

    /** A draft listed before its profile is read. */
    public DraftInfo(String path) {
        this(null, path);
    }

    public DraftInfo(DraftProfile config, String path) {
        this.config = config;
        this.path = path;
    }
}
