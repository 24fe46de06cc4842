package app.view;

/** A screen that shows whether its music plays. */
public interface AudioView {
    void setPlayState(int state);
}
