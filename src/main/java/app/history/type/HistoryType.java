package app.history.type;

/** The kinds of edits the undo history records. */
public enum HistoryType {
    AUDIO_RECORD
}
