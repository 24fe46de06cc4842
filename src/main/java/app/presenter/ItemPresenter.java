package app.presenter;

/** A presenter whose edits of an item are kept once they are done. */
public interface ItemPresenter {
    void commitChanges();
}
