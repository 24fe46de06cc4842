package app.loader2;

/** A presenter that edits with GL filters, which are released when it goes. */
public class EditingPresenter extends BaseVideoPresenter<Object> {
    public boolean filtersReleased;

    public EditingPresenter(Object view) {
        super(view);
    }
}
