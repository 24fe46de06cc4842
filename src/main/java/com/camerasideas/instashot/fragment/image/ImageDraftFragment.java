package com.camerasideas.instashot.fragment.image;

import android.app.AlertDialog;
import android.content.Intent;

import com.camerasideas.instashot.ImageEditActivity;

import java.util.List;

import app.draft.DraftPresenter;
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
    public void showDraftError(String message, int code, String path) {
        new AlertDialog.Builder(mActivity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onDraftOpened() {
        showProgressBar(false);
        mActivity.startActivity(new Intent(mActivity, ImageEditActivity.class));
    }
}
