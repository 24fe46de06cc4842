/*
 * Runs one of sixteen unrelated actions, chosen by caseIndex, casting target and sometimes the
 * incoming value to the types each branch needs. The branches start a background task for a tagged
 * image draft, open a rename dialog for a tagged video draft, finish an audio recording, clear a
 * local audio selection and open a help page. Others apply duration, speed or mask settings,
 * animate loading dots, handle the font manager's back press and font store navigation, and hide a
 * draft progress bar. The rest add a loaded item, or log and report load and doodle errors.
 */
package app.ui.callbacks2;

import app.util.BundleBuilder;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.util.Logger2;
import app.consumers.PresenterConsumer;
import app.draft.model.DraftInfo;
import app.draft.model.ImageDraft;
import app.dispatch3.ClickHandler;
import app.draft.DraftAddConsumer;
import app.draft.DraftPresenter;
import app.draft.TaskCallable;
import app.events.FontSelectEvent;
import app.nav.Navigator;
import app.imagepresenter.ItemLoadPresenter;
import app.imageview.ItemEditView;
import app.loader.ContentItem;
import app.loader2.AudioRecordPresenter;
import app.loader2.PipDurationPresenter;
import app.loader2.PipSpeedPresenter;
import app.loader2.VideoDoodlePresenter;
import app.loader2.VideoSpeedPresenter;
import app.view.DraftView;
import app.store.StoreRouter;
import app.store.presenter.StoreFontListPresenter;
import app.storedata.StoreManager;
import app.ui.ToastUtils;
import app.ui.handlers.DraftRenameFragment;
import app.ui.handlers.OverlayFragment;
import app.view.AudioRecordView;
import app.view.DoodleView;

import com.applovin.exoplayer2.e.b.c;
import com.camerasideas.exception.CancelRecordExecption;
import com.camerasideas.instashot.adapter.videoadapter.LocalAudioAdapter;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.image.PipMaskFragment;
import com.camerasideas.instashot.fragment.video.AudioRecordFragment;
import com.camerasideas.instashot.fragment.video.LocalAudioFragment;
import com.camerasideas.instashot.fragment.video.PipChromaFragment;
import com.camerasideas.instashot.fragment.video.PipDurationFragment;
import com.camerasideas.instashot.fragment.video.PipSpeedFragment;
import com.camerasideas.instashot.fragment.video.ReverseFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoSpeedFragment;
import com.camerasideas.instashot.store.fragment.FontManagerFragment;
import com.camerasideas.instashot.store.fragment.StoreFontListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.rx.operators.FromCallableStream;

import java.util.ArrayList;

/**
 * Shared consumer for several unrelated callbacks; {@link #caseIndex} selects which one runs.
 */
public final class ViewActionCallback implements app.rx.functions.Consumer {
    /**
     * Picks the branch in accept. Values 0 to 14 are explicit, and any other value runs the doodle
     * failure branch.
     */
    public final int caseIndex;
    public final Object target;

    public ViewActionCallback(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (caseIndex) {
            case 0:
                {
                    ImageDraftFragment fragment = (ImageDraftFragment) target;
                    // The edit layout's tag carries the adapter position of the draft being
                    // edited. Any tag that is not an Integer skips the whole branch, including
                    // hiding the layout.
                    Object tag = fragment.mDraftEditLayout.getTag();
                    if (tag instanceof Integer) {
                        DraftPresenter presenter = (DraftPresenter) fragment.mPresenter;
                        // Both lists are copied on the main thread and passed to the consumer, so
                        // later adapter changes do not alter the lists it receives.
                        ArrayList drafts = new ArrayList<>(((BaseQuickAdapter) fragment.draftAdapter).getData());
                        ArrayList secondaryDrafts = new ArrayList<>(((BaseQuickAdapter) fragment.templateAdapter).getData());
                        int position = (Integer) tag;
                        // An out-of-range position starts no task, but the edit layout is still
                        // hidden.
                        if (position >= 0 && position < drafts.size()) {
                            DraftInfo draft = (DraftInfo) drafts.get(position);
                            TaskCallable callable = new TaskCallable(presenter, draft, 0);
                            // The callable runs on the background scheduler, and its result is
                            // delivered on the main thread.
                            reactive.Observable observable = new FromCallableStream<>(callable)
                                    .subscribeOn(app.rx.schedulers.WorkerSchedulers.BACKGROUND).observeOn(app.rx.android.MainSchedulers.mainThread());
                            PresenterConsumer subscribeConsumer = new PresenterConsumer(presenter, 13);
                            new dl.e_2<>(observable, subscribeConsumer)
                                    .subscribe(new DraftAddConsumer(presenter, drafts, secondaryDrafts), new ClickHandler(presenter, 11),
                                    new c(presenter, 12));
                        }
                        // This runs right after subscribing, without waiting for the background
                        // task to finish.
                        fragment.hideEditLayout();
                    }
                    return;
                }
            case 1:
                {
                    PipMaskFragment fragment = (PipMaskFragment) target;
                    fragment.onApply();
                    return;
                }
            case 2:
                {
                    AudioRecordFragment fragment = (AudioRecordFragment) target;
                    AudioRecordPresenter presenter = (AudioRecordPresenter) fragment.mPresenter;
                    AudioClipInfo clip = presenter.getRecordedClip();
                    // A missing clip is logged with the record path and clip count, and the error
                    // is handed on. The screen is closed and the record state is reset in both
                    // cases.
                    if (clip == null) {
                        Throwable error = new CancelRecordExecption(new StringBuilder("cancel record failed, clip= null, path=")
                                .append(presenter.recordPath).append(", size=").append(presenter.audioClipManager.size()).toString());
                        Logger2.log(6, "AudioRecordPresenter", error.getMessage());
                        com.facebook.imageutils.c.W(error);
                    } else {
                        presenter.applyRecordedClip(clip);
                    }
                    ((AudioRecordView) presenter.view).removeFragment(AudioRecordFragment.class);
                    ((AudioRecordView) presenter.view).updateRecordState(false);
                    return;
                }
            case 3:
                {
                    LocalAudioFragment fragment = (LocalAudioFragment) target;
                    LocalAudioAdapter adapter = fragment.adapter;
                    // A position of -1 leaves no row selected. The full data-set refresh redraws
                    // every row, so the old highlight disappears.
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 4:
                {
                    PipChromaFragment fragment = (PipChromaFragment) target;
                    Navigator.openHelp(fragment.mActivity, "help_pip_chroma_title", true);
                    return;
                }
            case 5:
                {
                    PipDurationFragment fragment = (PipDurationFragment) target;
                    // Applying is skipped while an overlay fragment is on screen.
                    if (!fragment.isShowFragment(OverlayFragment.class)) {
                        ((PipDurationPresenter) fragment.mPresenter).apply();
                    }
                    return;
                }
            case 6:
                {
                    PipSpeedFragment fragment = (PipSpeedFragment) target;
                    // The applied flag makes removal and apply happen once even if this callback
                    // fires again; case 9 uses the same guard.
                    if (!fragment.applied) {
                        fragment.removeFragment(PipSpeedFragment.class);
                        ((PipSpeedPresenter) fragment.mPresenter).apply();
                        fragment.applied = true;
                    }
                    return;
                }
            case 7:
                {
                    ReverseFragment fragment = (ReverseFragment) target;
                    // Cycles through zero to three dots
                    fragment.dotCount %= 4;
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < fragment.dotCount; i++) {
                        builder.append(".");
                    }
                    String dots = builder.toString();
                    fragment.mDotText.setText(dots);
                    // The count is incremented after drawing, so starting from 0 the text shows
                    // empty, one, two and then three dots. The stored 4 is reduced back to 0 by
                    // the modulo on the next call.
                    fragment.dotCount++;
                    return;
                }
            case 8:
                {
                    VideoDraftFragment fragment = (VideoDraftFragment) target;
                    Object tag = fragment.mDraftEditLayout.getTag();
                    if (tag instanceof Integer) {
                        int position = (Integer) tag;
                        try {
                            BundleBuilder builder = BundleBuilder.create();
                            // The position and current label go to the rename dialog as arguments.
                            // A null item gives an empty label.
                            builder.putInt("Key.Draft_To_Rename_Position", position);
                            DraftInfo item = (DraftInfo) ((BaseQuickAdapter) fragment.draftAdapter).getItem(position);
                            builder.putString("Key.Draft_To_Rename_Label", item != null ? ((ImageDraft) item.config).name : "");
                            Bundle args = builder.bundle;
                            // The dialog is created through the activity's fragment factory and
                            // shown under its class name as tag.
                            DraftRenameFragment renameFragment = (DraftRenameFragment) ((FragmentActivity) fragment.mActivity)
                                    .getSupportFragmentManager().getFragmentFactory()
                                    .instantiate(fragment.mActivity.getClassLoader(),
                                    DraftRenameFragment.class.getName());
                            renameFragment.setArguments(args);
                            renameFragment
                                    .show(((FragmentActivity) fragment.mActivity).getSupportFragmentManager(),
                                    DraftRenameFragment.class.getName());
                        } catch (Exception e) {
                            // Any failure while building or showing the dialog is only printed,
                            // and the edit layout is still hidden afterwards.
                            e.printStackTrace();
                        }
                        fragment.hideEditLayout();
                    }
                    return;
                }
            case 9:
                {
                    VideoSpeedFragment fragment = (VideoSpeedFragment) target;
                    if (!fragment.applied) {
                        fragment.removeFragment(VideoSpeedFragment.class);
                        ((VideoSpeedPresenter) fragment.mPresenter).apply();
                        fragment.applied = true;
                    }
                    return;
                }
            case 10:
                {
                    FontManagerFragment fragment = (FontManagerFragment) target;
                    fragment.interceptBackPressed();
                    return;
                }
            case 11:
                {
                    StoreFontListFragment.ItemHolder holder = (StoreFontListFragment.ItemHolder) target;
                    StoreFontListFragment fragment = holder.fragment;
                    StoreRouter.open(fragment.mActivity);
                    // The selected font is stored on the store manager before the event is posted,
                    // so subscribers that read the manager see the new font.
                    StoreManager.getInstance(holder.fragment.mContext).selectedFont = ((StoreFontListPresenter) holder.fragment.mPresenter)
                            .getSelectedFont();
                    holder.fragment.mEventBus.post(new FontSelectEvent());
                    return;
                }
            case 12:
                {
                    DraftPresenter presenter = (DraftPresenter) target;
                    ((DraftView) presenter.view).showProgressBar(false);
                    return;
                }
            case 13:
                {
                    ItemLoadPresenter presenter = (ItemLoadPresenter) target;
                    ContentItem item = (ContentItem) o;
                    // A null item skips adding and selecting, but loading is still turned off and
                    // onLoadFinished still runs.
                    if (item != null) {
                        presenter.itemManager.addItem(item);
                        presenter.itemManager.clearSelection();
                        // The item is added and made the only selection before the view refreshes.
                        // onLoaded and the added flag come after the refresh.
                        presenter.itemManager.setSelectedItem(item);
                        ((ItemEditView) presenter.view).refresh();
                        item.onLoaded();
                        item.added = true;
                    }
                    ((ItemEditView) presenter.view).setLoading(false);
                    presenter.onLoadFinished();
                    return;
                }
            case 14:
                {
                    Throwable error = (Throwable) o;
                    // The error is only logged here, and no presenter or view state changes.
                    Logger2.error("PreTranscodingInfoLoader", "load exception", error);
                    return;
                }
            default:
                {
                    VideoDoodlePresenter presenter = (VideoDoodlePresenter) target;
                    Throwable error = (Throwable) o;
                    ((DoodleView) presenter.view).setLoading(false);
                    // Loading is cleared for every error, but a NullPointerException skips the log
                    // and the toast. onApplyFinished runs in all cases.
                    if (!(error instanceof NullPointerException)) {
                        Logger2.error("VideoDoodlePresenter", "apply doodle failed", error);
                        ToastUtils.show(presenter.context, 2131821544, 0);
                    }
                    presenter.onApplyFinished();
                    return;
                }
        }
    }
}
