package app.draft.model;

/** One saved draft: its profile file's path and the profile read from it. */
public class DraftInfo {
    public DraftProfile config;
    public final String path;

    /** What gives the draft its cover in the list. */
    public Object provider;
    /** The draft's key, read from its profile once parsed. */
    public String key;
    /** For a cloud draft, whether its clip entry is flagged; null when none matched. */
    public Boolean cloudFlag;

    /** A draft listed before its profile is read. */
    public DraftInfo(String path) {
        this(null, path);
    }

    public DraftInfo(DraftProfile config, String path) {
        this.config = config;
        this.path = path;
    }

    public String readKey() {
        return config == null ? null : config.key;
    }
}
