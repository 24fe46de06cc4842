package app.media;

/** An editor screen whose clip selection its presenter restores. */
public interface MediaEditView {
    Object getSelectionHelper();
}
