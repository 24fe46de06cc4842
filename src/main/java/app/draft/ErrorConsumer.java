/*
 * Error handler for the draft list. On any Throwable it refreshes the list at the stored position,
 * as BooleanConsumer does on success, and also hides the progress bar. The error itself is neither
 * logged nor shown.
 */
package app.draft;

import java.util.ArrayList;

import app.rx.functions.Consumer;

import app.view.DraftListView;

public final class ErrorConsumer implements Consumer {
    public final DraftListPresenter presenter;

    public final ArrayList items;

    public final int position;

    public ErrorConsumer(DraftListPresenter presenter, ArrayList groupList, int position) {
        this.presenter = presenter;
        this.items = groupList;
        this.position = position;
    }

    @Override
    public final void accept(Object object) {
        DraftListPresenter presenter = this.presenter;
        ArrayList groupList = this.items;
        int position = this.position;
        Throwable error = (Throwable) object;
        presenter.refreshList(groupList, position);
        ((DraftListView) presenter.view).showProgressBar(false);
    }
}
