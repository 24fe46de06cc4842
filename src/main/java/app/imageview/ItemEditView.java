package app.imageview;

/** The photo editor as a screen that adds items to it sees it. */
public interface ItemEditView {
    void refresh();

    void setLoading(boolean loading);
}
