/*
 * On an error, the throwable itself is ignored: the presenter refreshes the stored drafts list at
 * the stored index, and the DraftView's progress bar is hidden so the screen is not left loading.
 */
package app.draft;

import java.util.ArrayList;
import app.presenter.BasePresenter;

import app.rx.functions.Consumer;
import app.view.DraftView;

public final class ErrorConsumer2 implements Consumer {
    public final ArrayList drafts;
    public final int index;
    public final DraftPresenter presenter;

    public ErrorConsumer2(DraftPresenter presenter, ArrayList arrayList, int n) {
        this.presenter = presenter;
        this.drafts = arrayList;
        this.index = n;
    }

    @Override
    public final void accept(Object object) {
        DraftPresenter presenter = this.presenter;
        ArrayList arrayList = this.drafts;
        int n = this.index;
        Throwable throwable = (Throwable)object;
        presenter.refreshDrafts(arrayList, n);
        ((DraftView)((BasePresenter)presenter).view).showProgressBar(false);
    }
}
