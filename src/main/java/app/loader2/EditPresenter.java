package app.loader2;

/** Base of the presenters that edit the project's clips. */
public class EditPresenter<V> extends BaseVideoPresenter<V> {
    public static int TYPE;

    public EditPresenter(V view) {
        super(view);
    }
}
