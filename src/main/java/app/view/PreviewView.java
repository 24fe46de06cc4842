package app.view;

/** A screen that previews an item and redraws it on refresh. */
public interface PreviewView {
    void refresh();
}
