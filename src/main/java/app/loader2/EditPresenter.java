package app.loader2;

/** Base of the presenters that edit the project's clips. */
public class EditPresenter<V> extends BaseVideoPresenter<V> {
    public static int TYPE;
    /** The place of the clip selected last. */
    public static int sLastPosition;
    /** The clip selected on the timeline, restored after the clip list changes. */
    public int mSelectedIndex = -1;

    public EditPresenter(V view) {
        super(view);
    }
}
