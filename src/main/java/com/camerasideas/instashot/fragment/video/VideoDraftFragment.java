package com.camerasideas.instashot.fragment.video;

import android.view.View;

import com.camerasideas.instashot.R;

import app.rx.android.ViewClickObservable;
import app.ui.callbacks2.ViewActionCallback;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.common.DraftSelectionFragment;

import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.ItemManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClipManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import event.UpdateEvent;

import app.actions.UiActionTask;
import app.dispatch3.ClickHandler;
import app.draft.io.DraftProcessor;
import app.draft.DraftListPresenter;
import app.loader.FragmentActionConsumer;
import app.loader.SafeActionConsumer;
import app.draft.model.DraftInfo;
import app.draft.ui.DraftListFragment;
import app.nav.FragmentHelper;
import app.view.DraftListView;

/** The video drafts screen, with each draft's size; its help explains the drafts. */
public class VideoDraftFragment extends DraftListFragment<DraftListView, DraftListPresenter> implements DraftListView {
    public static int sMarker;

    /** Reads the drafts again. */
    public static void refreshDrafts(VideoDraftFragment fragment) {
        fragment.mPresenter.loadDrafts();
    }

    @Override
    protected DraftListPresenter onCreatePresenter(DraftListView view) {
        return new DraftListPresenter(view);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAllDraftLayout = view.findViewById(R.id.all_draft_list);
        // A tap on a draft's menu button opens its menu.
        draftAdapter.setOnItemChildClickListener(new app.actions.ActionDispatcher(this, 0));
        new ViewClickObservable(view.findViewById(R.id.btn_rename_draft)).subscribe(new ViewActionCallback(this, 8));
        View help = view.findViewById(R.id.btn_draft_help);
        help.setVisibility(View.VISIBLE);
        new ViewClickObservable(help).subscribe(new ClickHandler(this, 6));
        // "All drafts (n)" slides the list of all drafts in; its close button takes it away.
        new ViewClickObservable(mSummaryText).subscribe(new FragmentActionConsumer(this, 9));
        View closeAll = view.findViewById(R.id.btn_close_all_drafts);
        closeAll.setVisibility(View.VISIBLE);
        new ViewClickObservable(closeAll).subscribe(new SafeActionConsumer(this, 8));
        EventBus.getDefault().register(this);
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
    protected void openDraft(DraftInfo draft) {
        mPresenter.openDraft(draft);
    }

    @Override
    public void showOpenError(String message, int code, String path) {
        showDraftError(message, code, path);
    }

    @Override
    public void onWorkspaceOpened() {
        PipClipManager.getInstance(mContext).clear();
        ItemManager.getInstance(mContext).reset();
        AudioClipManager.getInstance(mContext).setClips(DraftProcessor.audioClips);
        MediaClipManager.getInstance(mContext).setClips(DraftProcessor.clips);
        startEditor(VideoEditActivity.class, null);
    }

    /** Set once the screen has gone from view, behind the editor a draft opened in. */
    private boolean mStopped;

    @Override
    public void onStop() {
        super.onStop();
        mStopped = true;
    }

    /** Shown again, the list reads the drafts again: the editor may have changed them. */
    @Override
    public void onResume() {
        super.onResume();
        if (mStopped) {
            mStopped = false;
            mAllDraftLayout.post(new UiActionTask(this, 12));
        }
    }

    /** The drafts changed elsewhere: the list reads them again. */
    @Subscribe
    public void onEvent(UpdateEvent event) {
        refreshDrafts(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** The all-drafts list, which slides in from below. */
    public View mAllDraftLayout;

    /** The height of the drafts panel: how far the all-drafts list slides. */
    public float getPanelHeight() {
        return getView() == null ? 0 : getView().getHeight();
    }

    /** Closes the all-drafts list, back to the recent drafts. */
    public void closeAllDrafts() {
        hideEditLayout();
        mAllDraftLayout.setTranslationY(getPanelHeight());
    }

    /** Closes the drafts screen. */
    public void removeFragment() {
        FragmentHelper.removeFragment(mActivity, DraftSelectionFragment.class);
    }

    @Override
    public void onDraftsUpdated() {
        draftAdapter.getRecyclerView().scrollToPosition(0);
    }
}
