package videoview;

/** A player's tool bar with its play/pause icon. */
public interface ToolbarView {
    void setPlayIcon(int icon);
}
