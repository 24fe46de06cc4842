/*
 * On a Boolean result, whatever its value, asks the presenter to refresh the stored drafts list at
 * the stored index. Unlike ErrorConsumer2, it leaves the progress bar alone.
 */
package app.draft;

import java.util.ArrayList;

import app.rx.functions.Consumer;

public final class ListUpdateConsumer implements Consumer {
    public final ArrayList drafts;
    public final int index;
    public final DraftPresenter presenter;

    public ListUpdateConsumer(DraftPresenter presenter, ArrayList arrayList, int n) {
        this.presenter = presenter;
        this.drafts = arrayList;
        this.index = n;
    }

    @Override
    public final void accept(Object object) {
        DraftPresenter presenter = this.presenter;
        ArrayList arrayList = this.drafts;
        int n = this.index;
        Boolean bl = (Boolean)object;
        presenter.refreshDrafts(arrayList, n);
    }
}
