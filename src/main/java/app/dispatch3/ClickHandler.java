/*
 * Routes one rx callback per mode to a screen, presenter or loader held in fragment. Mode 0
 * reports TRUE on subscribe, and mode 16 logs on subscribe. Modes 1 to 7, 9 and 10 react to a
 * clicked View; modes 8, 11, 12, 13 and the default branch handle a Throwable; modes 14 and 15
 * take a loaded List. accept() casts fragment and obj to the types its branch expects, so each
 * instance must be built with a matching mode and target. The handler itself holds no changing
 * state; all effects go through the target and the singletons it reaches.
 */
package app.dispatch3;

import app.ui.callbacks.MvpFragment;

import app.presenter.BasePresenter;

import app.util.BundleBuilder;

import app.util.ResultConsumer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.camerasideas.exception.ApplyRecordExecption;
import com.camerasideas.instashot.ProLauncher;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.fragment.AnimationStickerPanel;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.video.AudioRecordFragment;
import com.camerasideas.instashot.fragment.video.PipChromaFragment;
import com.camerasideas.instashot.fragment.video.PipDurationFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoTextFontPanel;
import com.camerasideas.instashot.store.fragment.FontManagerFragment;
import com.camerasideas.mobileads.rewarded.RewardedAds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrenor.android.marvin.talkback.mobileads.utils.NetWorkUtils;


import app.ui.handlers.DurationDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.sticker.AnimationStickerPresenter;
import app.sticker.StickerRewardListener;

import app.billing.BillingState;

import app.tasks.ConfigLoader;
import app.config.UnlockHelper;

import app.draft.DraftPresenter;

import app.view.DraftView;

import app.doodle.ImageDoodlePresenter;

import app.doodle.view.ImageDoodleView;

import app.history.EditHistory;

import app.history.type.HistoryType;

import app.list.ListItemPresenter;

import refresh.Refreshable;

import app.util.Logger2;

import app.nav.Navigator;


import texture.PresetRepository;

import app.storage.DisplayByteSizeTask;

import app.store.StoreProFragment;

import app.text.StringHelper;

import app.view.AudioRecordView;

import app.loader2.AudioRecordPresenter;
import app.loader2.ListDataLoader;
import app.loader2.MaskItemLoader;
import app.loader2.PipDurationPresenter;

import app.ui.NewFeatureManager;
import app.ui.ToastUtils;
import app.ui.ViewUtils;

import app.rx.functions.Consumer;

/**
 * Handles clicks, errors and load results for several screens, selected by {@code mode}.
 */
public final class ClickHandler implements Consumer {
    public final int mode;
    public final Object fragment;

    /**
     * Argument order is fragment then mode. Any mode above 16 reaches the default branch of the
     * presets' repository (which logs as ResourceInfoLoader).
     */
    public ClickHandler(Object fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // singleClip starts true and is changed only in mode 3. Every other branch ignores it.
        boolean singleClip = true;
        switch (this.mode) {
            case 0: {
                ResultConsumer listener = (ResultConsumer) this.fragment;
                disposable.Disposable disposable = (disposable.Disposable) obj;
                if (listener != null) {
                    // The Disposable is only type-checked, so any subscription gives the same TRUE
                    // report. A null listener makes this branch a no-op.
                    listener.accept(Boolean.TRUE);
                    return;
                }
                return;
            }
            case 1: {
                AnimationStickerPanel animationStickerPanel = (AnimationStickerPanel) this.fragment;
                View view = (View) obj;
                int marker = AnimationStickerPanel.sMarker;
                // A busy panel drops the click. Otherwise the checks run in order: no network
                // shows a toast, a non-pro user goes through a rewarded ad, and a pro user unlocks
                // the sticker directly.
                if (!animationStickerPanel.isBusy()) {
                    AnimationStickerPresenter presenter = (AnimationStickerPresenter) ((MvpFragment) animationStickerPanel).mPresenter;
                    AppCompatActivity activity = ((CommonFragment) animationStickerPanel).mActivity;
                    if (!NetWorkUtils.isAvailable(((BasePresenter) presenter).context)) {
                        ToastUtils.show(((BasePresenter) presenter).context, 2131821468, 1);
                    } else if (!BillingState.get(((BasePresenter) presenter).context).isProUser()) {
                        // The rewarded ad is shown only while the panel still has an activity.
                        // With a null activity the click does nothing.
                        if (activity != null) {
                            RewardedAds.show("R_REWARDED_UNLOCK_ANIMATION_STICKER", presenter, new StickerRewardListener(presenter));
                        }
                    } else {
                        UnlockHelper.getInstance().unlock(((BasePresenter) presenter).context, presenter.stickerInfo, presenter);
                    }
                }
                return;
            }
            case 2: {
                ImageDraftFragment imageDraftFragment = (ImageDraftFragment) this.fragment;
                View view = (View) obj;
                // The edit layout's tag holds the selected draft position as an Integer. Any other
                // tag, including null, leaves the layout shown.
                Object tag = imageDraftFragment.mDraftEditLayout.getTag();
                if (tag instanceof Integer) {
                    DraftPresenter draftPresenter = (DraftPresenter) ((MvpFragment) imageDraftFragment).mPresenter;
                    ArrayList draftList = new ArrayList(((BaseQuickAdapter) imageDraftFragment.draftAdapter).getData());
                    new ArrayList(((BaseQuickAdapter) imageDraftFragment.templateAdapter).getData());
                    int intValue = ((Integer) tag).intValue();
                    Objects.requireNonNull(draftPresenter);
                    if (intValue >= 0) {
                        draftList.size();
                    }
                    // Hides the layout for every Integer tag, including negative ones.
                    imageDraftFragment.hideEditLayout();
                    return;
                }
                return;
            }
            case 3: {
                AudioRecordFragment audioRecordFragment = (AudioRecordFragment) this.fragment;
                View view = (View) obj;
                int marker = AudioRecordFragment.sMarker;
                AudioRecordPresenter presenter = (AudioRecordPresenter) ((MvpFragment) audioRecordFragment).mPresenter;
                AudioClipInfo recordedClip = presenter.getRecordedClip();
                // The size is read before the recorded clip is added. singleClip stays true only
                // if the manager already held exactly one clip; with 0 or 2 clips beforehand, the
                // view is told false.
                if (presenter.audioClipManager.size() != 1) {
                    singleClip = false;
                }
                // A missing recording is logged at level 6 and passed to c.W. Its message carries
                // the record path and the current clip count.
                if (recordedClip == null) {
                    Throwable exception = new ApplyRecordExecption(StringHelper.newBuilder("apply record failed, clip= null, path=").append(presenter.recordPath).append(", size=").append(presenter.audioClipManager.size()).toString());
                    Logger2.log(6, "AudioRecordPresenter", exception.getMessage());
                    com.facebook.imageutils.c.W(exception);
                } else {
                    // Playback is paused before the clip is handed to the manager.
                    presenter.player.pause();
                    presenter.audioClipManager.addClip(recordedClip);
                }
                ((AudioRecordView) ((BasePresenter) presenter).view).removeFragment(AudioRecordFragment.class);
                ((AudioRecordView) ((BasePresenter) presenter).view).onRecordApplied(singleClip);
                // This runs on both paths above, as do the fragment removal and onRecordApplied.
                // The record screen therefore closes, and an AUDIO_RECORD history entry is
                // written, even when no clip was added.
                EditHistory.getInstance(((BasePresenter) presenter).context).record(HistoryType.AUDIO_RECORD);
                return;
            }
            case 4: {
                PipChromaFragment pipChromaFragment = (PipChromaFragment) this.fragment;
                View view = (View) obj;
                int marker = PipChromaFragment.sMarker;
                pipChromaFragment.onConfirm();
                return;
            }
            case 5: {
                PipDurationFragment pipDurationFragment = (PipDurationFragment) this.fragment;
                View view = (View) obj;
                int marker = PipDurationFragment.sMarker;
                Objects.requireNonNull(pipDurationFragment);
                // The presenter's duration reaches DurationDialogFragment in its arguments under
                // Key.Apply.Image.Duration.S. Any exception while building or showing the dialog
                // is printed, and the click has no other effect.
                try {
                    BundleBuilder builder = BundleBuilder.create();
                    builder.putLong("Key.Apply.Image.Duration.S", ((PipDurationPresenter) ((MvpFragment) pipDurationFragment).mPresenter).duration);
                    Bundle bundle = (Bundle) builder.bundle;
                    ((DurationDialogFragment) Fragment.instantiate(((CommonFragment) pipDurationFragment).mContext, DurationDialogFragment.class.getName(), bundle)).show(((androidx.fragment.app.FragmentActivity) ((CommonFragment) pipDurationFragment).mActivity).getSupportFragmentManager(), DurationDialogFragment.class.getName());
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 6: {
                VideoDraftFragment videoDraftFragment = (VideoDraftFragment) this.fragment;
                View view = (View) obj;
                int marker = VideoDraftFragment.sMarker;
                // Opens the help screen at the help_faq_three_title entry, using the fragment's
                // activity.
                Navigator.openHelp(((CommonFragment) videoDraftFragment).mActivity, "help_faq_three_title", true);
                return;
            }
            case 7: {
                VideoTextFontPanel videoTextFontPanel = (VideoTextFontPanel) this.fragment;
                View view = (View) obj;
                int marker = VideoTextFontPanel.sMarker;
                // Logs enter_store for font, then opens the store with Key.Store.Tab.Position set
                // to 1. It then marks New_Feature_101 as shown and closes the panel.
                com.facebook.imageutils.c.Y(((CommonFragment) videoTextFontPanel).mContext, "enter_store", "font");
                AppCompatActivity activity = ((CommonFragment) videoTextFontPanel).mActivity;
                BundleBuilder builder = BundleBuilder.create();
                builder.putInt("Key.Store.Tab.Position", 1);
                Navigator.openStore(activity, (Bundle) builder.bundle);
                NewFeatureManager.getInstance().markShown(videoTextFontPanel.getContext(), "New_Feature_101");
                videoTextFontPanel.closePanel();
                return;
            }
            case 8: {
                ConfigLoader configLoader = (ConfigLoader) this.fragment;
                Throwable throwable = (Throwable) obj;
                Objects.requireNonNull(configLoader);
                // Load errors are only logged. Nothing is retried or shown to the user.
                Logger2.error("ConfigLoader", "load exception", throwable);
                return;
            }
            case 9: {
                FontManagerFragment fontManagerFragment = (FontManagerFragment) this.fragment;
                View view = (View) obj;
                // Edit mode swaps the visible button from Edit to Done and switches the font
                // adapter into edit mode together, so the buttons and the list stay in step.
                ViewUtils.setVisible(fontManagerFragment.mDoneEditMaterialBtn, true);
                ViewUtils.setVisible(fontManagerFragment.mEditMaterialBtn, false);
                fontManagerFragment.fontAdapter.setEditMode(true);
                return;
            }
            case 10: {
                StoreProFragment storeProFragment = (StoreProFragment) this.fragment;
                View view = (View) obj;
                int marker = StoreProFragment.sMarker;
                // Logs pro_click with store_remove_ad, then opens the pro screen with
                // pro_store_remove_ad as its source.
                com.facebook.imageutils.c.Y(storeProFragment.getActivity(), "pro_click", "store_remove_ad");
                ProLauncher.open(((CommonFragment) storeProFragment).mActivity, "pro_store_remove_ad");
                return;
            }
            case 11: {
                DraftPresenter draftPresenter = (DraftPresenter) this.fragment;
                // Any failure only hides the progress bar. The Throwable is neither logged nor
                // shown.
                Throwable throwable = (Throwable) obj;
                ((DraftView) ((BasePresenter) draftPresenter).view).showProgressBar(false);
                return;
            }
            case 12: {
                ImageDoodlePresenter doodlePresenter = (ImageDoodlePresenter) this.fragment;
                Throwable throwable = (Throwable) obj;
                ((ImageDoodleView) ((BasePresenter) doodlePresenter).view).showLoading(false);
                // A NullPointerException ends silently: the loading state is cleared and
                // onApplyFinished runs, but there is no log or toast. Every other throwable is
                // logged and shown as a toast.
                if (!(throwable instanceof NullPointerException)) {
                    Logger2.error("ImageDoodlePresenter", "apply doodle failed", throwable);
                    ToastUtils.show(((BasePresenter) doodlePresenter).context, 2131821544, 0);
                }
                // Runs for every error type, after the loading indicator is hidden.
                doodlePresenter.onApplyFinished();
                return;
            }
            case 13: {
                MaskItemLoader maskItemLoader = (MaskItemLoader) this.fragment;
                Throwable throwable = (Throwable) obj;
                MaskItemLoader instance = MaskItemLoader.instance;
                Objects.requireNonNull(maskItemLoader);
                // Pre-cache errors are logged and otherwise ignored.
                Logger2.error("MaskItemLoader", "pre cache exception", throwable);
                return;
            }
            case 14: {
                ListDataLoader listDataLoader = (ListDataLoader) this.fragment;
                List list = (List) obj;
                ListDataLoader instance = ListDataLoader.instance;
                // The list, possibly empty, goes to onDataLoaded without filtering.
                listDataLoader.onDataLoaded(list);
                return;
            }
            case 15: {
                Refreshable refreshable = (ListItemPresenter) this.fragment;
                List list = (List) obj;
                // The list's contents are ignored. Its arrival only triggers a refresh.
                refreshable.refresh();
                return;
            }
            case 16: {
                DisplayByteSizeTask displayByteSizeTask = (DisplayByteSizeTask) this.fragment;
                disposable.Disposable disposable = (disposable.Disposable) obj;
                Objects.requireNonNull(displayByteSizeTask);
                // Fires on subscribe, before the delete work runs, so the log line marks its
                // start.
                Logger2.log(6, "DisplayByteSizeTask", "start delete draft profile");
                return;
            }
            default: {
                // Any mode not matched above, including negative values, treats fragment as a
                // PresetRepository and obj as a Throwable.
                PresetRepository repository = (PresetRepository) this.fragment;
                Throwable throwable = (Throwable) obj;
                Objects.requireNonNull(repository);
                Logger2.error("ResourceInfoLoader", "load exception", throwable);
                return;
            }
        }
    }
}
