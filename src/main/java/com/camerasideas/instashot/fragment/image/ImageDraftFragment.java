package com.camerasideas.instashot.fragment.image;

import com.camerasideas.instashot.ImageEditActivity;
import com.camerasideas.instashot.R;

import android.net.Uri;

import com.camerasideas.instashot.common.ItemManager;

import java.io.File;
import java.util.List;

import app.loader.BaseItem;
import app.loader.ContentItem;
import app.loader.GridItem;
import app.loader.StickerItem;
import app.workspace.DraftLoader;

import app.draft.DraftPresenter;
import app.draft.model.DraftInfo;
import app.draft.ui.DraftListFragment;
import app.rx.android.ViewClickObservable;
import app.task.TaskDispatchRunnable;
import app.ui.callbacks2.ViewActionCallback;
import app.view.DraftView;

/** The photo drafts screen. */
public class ImageDraftFragment extends DraftListFragment<DraftView, DraftPresenter> implements DraftView {

    @Override
    protected DraftPresenter onCreatePresenter(DraftView view) {
        return new DraftPresenter(view);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on a draft's menu button opens its menu.
        draftAdapter.setOnItemChildClickListener(new app.actions.ActionDispatcher(this, 11));
        android.view.View deleteAll = view.findViewById(R.id.btn_delete_all_drafts);
        deleteAll.setVisibility(android.view.View.VISIBLE);
        new ViewClickObservable(deleteAll).subscribe(new app.loader.SafeActionConsumer(this, 3));
        new ViewClickObservable(view.findViewById(R.id.btn_copy_draft)).subscribe(new ViewActionCallback(this, 0));
        android.view.View closeMenu = view.findViewById(R.id.btn_close_draft_menu);
        closeMenu.setVisibility(android.view.View.VISIBLE);
        new ViewClickObservable(closeMenu).subscribe(new app.loader.FragmentActionConsumer(this, 2));
        android.view.View help = view.findViewById(R.id.btn_draft_help);
        help.setVisibility(android.view.View.VISIBLE);
        new ViewClickObservable(help).subscribe(new app.actions.UiUpdateConsumer(this, 4));
        // Renaming asks the new name in its own dialog.
        new ViewClickObservable(view.findViewById(R.id.btn_rename_draft)).subscribe(new app.actions.UiActionConsumer(this, 5));
        // The draft of the open menu goes once the delete is confirmed.
        view.findViewById(R.id.btn_delete_draft).setOnClickListener(v ->
                dialogs.common.DialogCallbacks.show(mActivity, R.string.draft_delete_confirm, new app.actions.UiActionTask(this, 5), null));
    }

    @Override
    protected int itemLayout() {
        return R.layout.item_image_draft;
    }

    /** Asks whether to delete all count drafts; onConfirm hears the yes. */
    public void confirmDelete(android.content.DialogInterface.OnClickListener onConfirm, int count) {
        new android.app.AlertDialog.Builder(mActivity)
                .setMessage(getString(R.string.delete_all_drafts, count))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .show();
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
        draftAdapter.getRecyclerView().post(new TaskDispatchRunnable(this, 4));
    }

    @Override
    protected void openDraft(DraftInfo draft) {
        mPresenter.openDraft(draft);
    }

    /** The screen's delayed step: the list goes back to its newest draft. */
    public static void onDelayedRun(ImageDraftFragment fragment) {
        if (fragment.isAdded()) {
            fragment.draftAdapter.getRecyclerView().scrollToPosition(0);
        }
    }

    /** The draft's items go on the photo editor's canvas, and the first one's photo is the picture it opens on; a collage (laid-out cells, or items before or without a picture) opens on its collage screen. */
    @Override
    public void onDraftOpened() {
        List<BaseItem> items = DraftLoader.workspace.itemConfig.getContainer().getItems();
        ItemManager manager = ItemManager.getInstance(mContext);
        manager.reset();
        manager.items.addAll(items);
        // Stickers (from the panel, doodles and cut-outs) are saved without their pictures: each is read again, for a photo and a collage alike.
        for (BaseItem item : items) {
            if (item instanceof ContentItem && ((ContentItem) item).bitmap == null) {
                ((ContentItem) item).decodeBitmap(mContext);
            } else if (item instanceof StickerItem && ((StickerItem) item).bitmap == null) {
                ((StickerItem) item).decodeBitmap(mContext);
            }
        }
        startEditor(ImageEditActivity.class, items.isEmpty() || !(items.get(0) instanceof GridItem) || ((GridItem) items.get(0)).width > 0 ? null
                : Uri.fromFile(new File(((GridItem) items.get(0)).imagePath)));
    }
}
