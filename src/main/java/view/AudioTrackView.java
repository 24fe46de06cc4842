package view;

/** The audio track panel as its presenter drives it. */
public interface AudioTrackView {
    /** Shows the clips again, with the selection and its menu. */
    void refresh();
}
