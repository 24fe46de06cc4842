/*
 * Refreshes the draft list at the stored position when a Boolean result arrives. The value is
 * ignored, so true and false both lead to the same refreshList call, using the list and position
 * captured at construction.
 */
package app.draft;

import java.util.ArrayList;

import app.rx.functions.Consumer;

public final class BooleanConsumer implements Consumer {
    public final DraftListPresenter presenter;

    public final ArrayList items;

    public final int position;

    public BooleanConsumer(DraftListPresenter presenter, ArrayList groupList, int position) {
        this.presenter = presenter;
        this.items = groupList;
        this.position = position;
    }

    @Override
    public final void accept(Object object) {
        DraftListPresenter presenter = this.presenter;
        ArrayList groupList = this.items;
        int position = this.position;
        Boolean result = (Boolean) object;
        presenter.refreshList(groupList, position);
    }
}
