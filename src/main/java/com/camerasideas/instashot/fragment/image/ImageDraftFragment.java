package com.camerasideas.instashot.fragment.image;

import android.os.Bundle;
import android.view.View;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;

import java.util.ArrayList;
import java.util.List;

import app.draft.DraftPresenter;
import app.draft.model.DraftInfo;
import app.draft.ui.DraftListFragment;
import app.view.DraftView;

/** The photo drafts screen. */
public class ImageDraftFragment extends DraftListFragment<DraftView, DraftPresenter> implements DraftView {

    @Override
    protected DraftPresenter onCreatePresenter(DraftView view) {
        return new DraftPresenter(view);
    }

    @Override
    public void setDraftList(List drafts) {
        draftAdapter.setNewData(drafts);
    }

    @Override
    public void setTopDrafts(String summary) {
        mSummaryText.setText(summary);
    }

    @Override
    public void setRecentDrafts(List drafts) {
        templateAdapter.setNewData(drafts);
    }

    @Override
    public void onDraftAdded() {
        draftAdapter.getRecyclerView().scrollToPosition(0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_copy_draft).setOnClickListener(v -> {
            mPresenter.copyDraft(new ArrayList(draftAdapter.getData()), new ArrayList(templateAdapter.getData()),
                    (Integer) mDraftEditLayout.getTag());
            hideEditLayout();
        });
    }

    @Override
    protected void openDraft(DraftInfo draft) {
        mPresenter.openDraft(draft);
    }

    @Override
    public void onDraftOpened() {
        startEditor(ImageEditActivity.class);
    }
}
