package app.draft.model;

/** Base of the draft profiles written as JSON, one file per draft. */
public class DraftProfile {
    /** How often the draft has been opened. */
    public int openCount;
    /** The bytes the draft takes, once counted; not saved. */
    public transient long fileSize;
}
