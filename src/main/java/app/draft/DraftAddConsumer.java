/*
 * Handles a newly created draft by putting it at the front of the full list and keeping the recent
 * list at most three long, newest first. It then pushes the full, top and recent lists to the
 * DraftView and signals that a draft was added.
 */
package app.draft;

import java.util.List;
import java.util.Objects;
import app.presenter.BasePresenter;

import app.draft.model.DraftInfo;
import app.rx.functions.Consumer;
import app.view.DraftView;

public final class DraftAddConsumer implements Consumer {
    public final List drafts;
    public final List recentDrafts;
    public final DraftPresenter presenter;

    public DraftAddConsumer(DraftPresenter presenter, List list, List list2) {
        this.presenter = presenter;
        this.drafts = list;
        this.recentDrafts = list2;
    }

    @Override
    public final void accept(Object object) {
        DraftPresenter presenter = this.presenter;
        List list = this.drafts;
        List list2 = this.recentDrafts;
        DraftInfo draftInfo = (DraftInfo)object;
        Objects.requireNonNull(presenter);
        list.add(0, draftInfo);
        // Example: a recent list of [A, B, C] plus D drops C and becomes [D, A, B].
        if (list2.size() >= 3) {
            list2.remove(list2.size() - 1);
        }
        list2.add(0, draftInfo);
        ((DraftView)((BasePresenter)presenter).view).setDraftList(list);
        ((DraftView)((BasePresenter)presenter).view).setTopDrafts(presenter.getTopDrafts(list));
        ((DraftView)((BasePresenter)presenter).view).setRecentDrafts(list2.size() < 3 ? presenter.getRecentDrafts(list) : list2);
        ((DraftView)((BasePresenter)presenter).view).onDraftAdded();
    }
}
