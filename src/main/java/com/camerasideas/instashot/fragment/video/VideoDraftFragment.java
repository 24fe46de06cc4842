package com.camerasideas.instashot.fragment.video;

import java.util.List;

import app.draft.DraftListPresenter;
import app.draft.ui.DraftListFragment;
import app.view.DraftListView;

/** The video drafts screen, with each draft's size. */
public class VideoDraftFragment extends DraftListFragment<DraftListView, DraftListPresenter> implements DraftListView {
    public static int sMarker;

    @Override
    protected DraftListPresenter onCreatePresenter(DraftListView view) {
        return new DraftListPresenter(view);
    }

    @Override
    public void showDrafts(List drafts) {
        draftAdapter.setNewData(drafts);
    }

    @Override
    public void showSummary(String summary) {
        mSummaryText.setText(summary);
    }

    @Override
    public void showRecentDrafts(List drafts) {
        templateAdapter.setNewData(drafts);
    }

    @Override
    public void onDraftsUpdated() {
        draftAdapter.getRecyclerView().scrollToPosition(0);
    }
}
