package app.view;

/** An editor screen that draws its items again on refresh. */
public interface EditorView {
    void refresh();
}
