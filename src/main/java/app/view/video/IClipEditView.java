package app.view.video;

/** A clip screen that shows which clip is selected. */
public interface IClipEditView {
    void setSelection(int index);
}
