package videoview;

/** The video editor's player controls as their presenter drives them. */
public interface SaveView {
    void dismissPopups();

    void refreshPlayState();
}
