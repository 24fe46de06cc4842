package view;

import android.os.Bundle;

/** The audio track panel as its presenter drives it. */
public interface AudioTrackView {
    /** Shows the clips again, with the selection and its menu. */
    void refresh();

    void removeFragment(Class<?> cls);

    boolean isShowFragment(Class<?> cls);

    /** Opens the track's tools panel with these arguments. */
    void showToolsPanel(Bundle args);
}
