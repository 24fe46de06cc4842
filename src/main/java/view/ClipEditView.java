package view;

/** The clip edit panel as its presenter drives it. */
public interface ClipEditView {
    void showDeniedHint();

    void setAvailable(boolean available);

    void setBusy(boolean busy);

    /** Shows whether the selected clip has a cutout. */
    void setCutoutState(boolean active);

    /** The editor screen that asks for permissions. */
    VideoEditView getEditor();
}
