package view;

/** The replace step between the picker and the editor. */
public interface ClipReplaceView {
    void onReplaced();

    void showReplaceFailed();
}
