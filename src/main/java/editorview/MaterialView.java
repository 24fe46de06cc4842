package editorview;

/** The material editor as its presenter drives it. */
public interface MaterialView {
    void showProgressBar(boolean show);
}
