/*
 * Adapts one Consumer class to more than twenty different callbacks, picked by the kind given to
 * the constructor. Accept casts the stored target and the incoming value to the types that kind
 * expects. Branches react to a clicked view, a load result, a Disposable delivered on subscription
 * or a Throwable from a failed stream, and forward to a fragment, activity or presenter. The value
 * itself is often ignored, and only its arrival matters. Pairing a kind with the wrong target type
 * fails with ClassCastException inside accept, not at construction.
 */
package app.loader;

import app.nav.FragmentHelper;

import app.util.BundleBuilder;

import android.animation.ObjectAnimator;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.SizeF;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import commonpresenter.ImportFontPresenter;
import app.draft.ImageEditor;
import app.presenter.BasePresenter;

import app.util.ResultConsumer;

import com.camerasideas.graphicproc.entity.OutlineProperty;
import com.camerasideas.instashot.ProLauncher;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoTextFontPanel;
import com.camerasideas.instashot.fragment.image.PipEditFragment;
import com.camerasideas.instashot.fragment.video.PipCropFragment;
import com.camerasideas.instashot.fragment.video.TextAlignFragment;
import com.camerasideas.instashot.fragment.video.VideoCutSectionFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoPreviewFragment;
import com.camerasideas.instashot.fragment.video.VideoSwapFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerDetailFragment;

import app.ui.NewFeatureManager;

import disposable.Disposable;

import editview.ImageView2;
import editview.LoadingView;


import imageedit.OutlinePresenter;
import imageedit.PipPresenter;
import imageedit.TextAlignPresenter;

import imagefragment.ImagePressFragment;
import imagefragment.RetryRunnable;

import java.util.Objects;

import app.nav.Navigator;

import outlineview.OutlineView;

import app.rx.functions.Consumer;

import app.task2.ResourceHelper;

import texture.PresetRepository;

import androidx.appcompat.app.AppCompatActivity;

import utils.UiThreadHelper;
import app.util.BitmapUtils;
import app.util.Logger2;

import app.loader2.PipCropPresenter;
import videoedit.ImageStylePresenter;
import app.loader2.ListStore;
import app.loader2.PlayerController;
import app.loader2.BaseVideoPresenter;
import videoedit.StickerPresenter;
import app.loader2.VideoFilterPresenter;

import videofragment.DraftAnimatorListener;

import videoview.SettingsView;
import videoview.ShareView;
import videoview.ToolbarView;

public final class FragmentActionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public FragmentActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0 to 20 each have their own case. Any other value reaches the default branch.
        switch (kind) {
            case 0: {
                PhotoGridManager.Callback managerCallback = (PhotoGridManager.Callback) target;
                Boolean success = (Boolean) value;
                // The Boolean is passed through unchanged and logged after the callback has run.
                managerCallback.onStickersLoaded(success);
                Logger2.log(6, "PhotoGridManager", "loadStickerTask, accept " + success);
                break;
            }
            case 1: {
                final VideoEditActivity activity = (VideoEditActivity) target;
                View anchor = (View) value;
                boolean cutMode = false;
                // Popups are dismissed on every call, even when the preview is already open.
                activity.dismissPopups();
                // cutMode only records whether a preview fragment is already attached. A second
                // tap while the preview is shown therefore adds nothing.
                VideoPreviewFragment previewFrag = (VideoPreviewFragment) FragmentHelper.findFragment(activity, VideoPreviewFragment.class);
                if (previewFrag != null) {
                    cutMode = true;
                }
                // Open the full screen preview only when it is not shown yet
                if (!cutMode) {
                    activity.presenter.prepareForPreview();
                    BundleBuilder builder = BundleBuilder.create();
                    // The orientation flag is true when the clip ratio exceeds 1.0. For example, a
                    // 16:9 ratio of about 1.78 gives true, and a square ratio of 1.0 gives false.
                    builder.putBoolean("Key.Video.Preview.Orientation", activity.presenter.mediaClipManager.getRatio() > 1.0F);
                    builder.putLong("Key.Player.Current.Position", activity.presenter.getPlayerPosition());
                    Bundle bundle = (Bundle) builder.bundle;
                    try {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        // The preview is added to the full screen container, with the class name
                        // used as both the tag and the back stack name. Any exception during the
                        // commit is printed and swallowed, which leaves the editor as it was.
                        BackStackRecord transaction = new BackStackRecord(fragmentManager);
                        transaction.doAddOp(R.id.full_screen_fragment_container, Fragment.instantiate(activity, VideoPreviewFragment.class.getName(), bundle), VideoPreviewFragment.class.getName(), 1);
                        transaction.addToBackStack(VideoPreviewFragment.class.getName());
                        transaction.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 2: {
                final ImageDraftFragment fragment = (ImageDraftFragment) target;
                // The clicked view is not used, so any click hides the edit layout.
                View anchor = (View) value;
                fragment.hideEditLayout();
                break;
            }
            case 3: {
                final ImagePressFragment fragment = (ImagePressFragment) target;
                Throwable error = (Throwable) value;
                // The error is not inspected. After the null check, a retry is posted with a 300
                // ms delay.
                Objects.requireNonNull(fragment);
                UiThreadHelper.postDelayed(new RetryRunnable(fragment), 300L);
                break;
            }
            case 4: {
                final VideoTextFontPanel panel = (VideoTextFontPanel) target;
                View v = (View) value;
                com.facebook.imageutils.c.Y(panel.mContext, "enter_store", "font");
                AppCompatActivity mActivity = panel.mActivity;
                BundleBuilder builder = BundleBuilder.create();
                // The store opens with tab position 1 selected. The panel is closed only after
                // navigation has been requested, and the feature marker is recorded as shown last.
                builder.putInt("Key.Store.Tab.Position", 1);
                Navigator.openStore(mActivity, (Bundle) builder.bundle);
                panel.closePanel();
                NewFeatureManager.getInstance().markShown(panel.getContext(), "New_Feature_101");
                break;
            }
            case 5: {
                final PipEditFragment fragment = (PipEditFragment) target;
                View view = (View) value;
                final PipPresenter presenter = fragment.presenter;
                // While the presenter is locked, the border model is left alone. The seek bar is
                // still reset to 0 and the views refreshed below.
                if (!presenter.isLocked()) {
                    final PipBorder border = presenter.currentItem;

                    // Drop the border while keeping the content size
                    synchronized (border) {
                        SizeF wh = border.getContentSize();
                        border.borderWidth = 0.0f;
                        border.applyContentSize(wh);
                    }

                    // Both colors become -1, which as an ARGB int is opaque white. The renderer is
                    // then refreshed and the edit reported.
                    presenter.currentItem.setColors(new int[]{-1, -1});
                    presenter.renderer.refresh();
                    presenter.notifyEdited();
                }
                fragment.mBorderSeekBar.setProgress(0.0f);
                fragment.refreshViews();
                break;
            }
            case 6: {
                PipCropFragment frag = (PipCropFragment) target;
                View v = (View) value;
                // Clicks are ignored while the crop fragment is still loading.
                if (!frag.loading) {
                    PipCropPresenter cropPresenter = (PipCropPresenter) frag.mPresenter;
                    PlayerController pc = ((BaseVideoPresenter) cropPresenter).player;
                    // The state is read once before acting: 3 pauses, while 2 or 4 starts. Any
                    // other state leaves the player alone.
                    int state = pc.state;
                    if (state == 3) {
                        pc.pause();
                    }
                    if (state == 2 || state == 4) {
                        ((BaseVideoPresenter) cropPresenter).player.start();
                    }

                    // The icon follows the state read again after pause or start, so it shows the
                    // player's new state. States other than 2, 3 and 4 keep the current icon.
                    int newState = ((BaseVideoPresenter) cropPresenter).player.state;
                    if (newState == 3) {
                        ((ToolbarView) cropPresenter.view).setPlayIcon(2131232520);
                    } else if (newState == 2) {
                        ((ToolbarView) cropPresenter.view).setPlayIcon(2131232668);
                    } else if (newState == 4) {
                        ((ToolbarView) cropPresenter.view).setPlayIcon(2131232668);
                    }
                }
                break;
            }
            case 7: {
                final TextAlignFragment fragment = (TextAlignFragment) target;
                View v = (View) value;
                ((TextAlignPresenter) fragment.mPresenter).setAlignment(Layout.Alignment.ALIGN_NORMAL);
                break;
            }
            case 8: {
                VideoCutSectionFragment cutSectionFragment = (VideoCutSectionFragment) target;
                View view = (View) value;
                cutSectionFragment.removeSelf();
                break;
            }
            case 9: {
                VideoDraftFragment fragment = (VideoDraftFragment) target;
                View v = (View) value;
                // The progress bar appears only when an adapter exists and has no items yet. A
                // null adapter skips it.
                if (fragment.draftAdapter != null && fragment.draftAdapter.getItemCount() <= 0) {
                    fragment.showProgressBar(true);
                }

                // The layout slides from an offset equal to the panel height back to its resting
                // position over 300 ms. The listener is attached before start so it sees the whole
                // animation.
                float startY = fragment.getPanelHeight();
                ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.mAllDraftLayout, View.TRANSLATION_Y, startY, 0.0f).setDuration(300L);
                animator.addListener(new DraftAnimatorListener(fragment));
                animator.start();
                break;
            }
            case 10: {
                VideoFilterFragment fragment = (VideoFilterFragment) target;
                View v = (View) value;
                // The filter index is reset to 0 only when the fragment reports that it can apply.
                if (fragment.canApply()) {
                    ((VideoFilterPresenter) fragment.mPresenter).setFilterIndex(0);
                }
                break;
            }
            case 11: {
                VideoSwapFragment swapFragment = (VideoSwapFragment) target;
                View view = (View) value;
                swapFragment.removeSelf();
                break;
            }
            case 12: {
                final StoreStickerDetailFragment fragment = (StoreStickerDetailFragment) target;
                View view = (View) value;
                com.facebook.imageutils.c.Y(fragment.mContext, "pro_click", "store_sticker_detail");
                ProLauncher.open(fragment.mActivity, "pro_store_sticker_detail");
                break;
            }
            case 13: {
                ImportFontPresenter presenter = (ImportFontPresenter) target;
                Throwable error = (Throwable) value;
                // A failure to add a font is only logged under the presenter's tag. Nothing else
                // reacts to it here.
                Logger2.error(presenter.logTag, "add font exception", error);
                break;
            }
            case 14: {
                ImageEditor editor = (ImageEditor) target;
                Disposable disposable = (Disposable) value;
                ((ImageView2) editor.view).setLoading(true);
                break;
            }
            case 15: {
                BasePresenter presenter = (BasePresenter) target;
                Throwable error = (Throwable) value;
                ((LoadingView) presenter.view).showProgressBar(false);
                break;
            }
            case 16: {
                final OutlinePresenter presenter = (OutlinePresenter) target;
                Bitmap bitmap = (Bitmap) value;
                Objects.requireNonNull(presenter);
                // An invalid bitmap reports a load failure and leaves the outline property and the
                // view's bitmap untouched.
                if (!BitmapUtils.isValid(bitmap)) {
                    ((OutlineView) presenter.view).onLoadFailed();
                } else {
                    // Only a property still at its defaults is filled in: mode -1, color -1,
                    // strength 50, then an update with the resource default color. Settings
                    // changed earlier survive a reload.
                    if (presenter.outlineProperty.isDefault()) {
                        final OutlineProperty property = presenter.outlineProperty;
                        property.mode = -1;
                        property.color = -1;
                        property.strength = 50;
                        final ContextWrapper wrapper = presenter.context;
                        int color = ResourceHelper.getDefaultColor(wrapper);
                        property.updateProperty(wrapper, presenter.source, color);
                    }

                    ((OutlineView) presenter.view).setOutlineBitmap(bitmap);
                    ((OutlineView) presenter.view).showLoading(false);
                }
                break;
            }
            case 17: {
                ImageStylePresenter stylePresenter = (ImageStylePresenter) target;
                Boolean loaded = (Boolean) value;
                // Results that arrive after the view has started removing are dropped, so a view
                // on its way out is not updated.
                if (!((SettingsView) stylePresenter.view).isRemoving()) {
                    ((SettingsView) stylePresenter.view).setLoadResult(loaded);
                }
                break;
            }
            case 18: {
                StickerPresenter presenter = (StickerPresenter) target;
                Boolean result = (Boolean) value;
                // The Boolean is ignored. Data is reloaded and the view state is set to 3 whatever
                // the result was.
                presenter.dataLoader.load();
                ((ShareView) presenter.view).updateState(3);
                break;
            }
            case 19: {
                ListStore store = (ListStore) target;
                Throwable error = (Throwable) value;
                // Only the store is null-checked. The error is logged under a fixed tag and then
                // swallowed.
                Objects.requireNonNull(store);
                Logger2.error("ReverseInfoLoader", "updateReverseInfoAfterCopyDraft error", error);
                break;
            }
            case 20: {
                ResultConsumer consumer = (ResultConsumer) target;
                Disposable disposable = (Disposable) value;
                // A null consumer is tolerated. Otherwise it receives TRUE as soon as the
                // Disposable arrives, before the stream produces any value.
                if (consumer != null) {
                    consumer.accept(Boolean.TRUE);
                }
                break;
            }
            default: {
                // Every kind above 20 lands here and treats the target as a preset repository. The
                // caching error is only logged.
                PresetRepository presetRepository = (PresetRepository) target;
                Throwable error = (Throwable) value;
                PresetRepository presetRepository1 = PresetRepository.instance;
                Objects.requireNonNull(presetRepository);
                Logger2.error("ResourceInfoLoader", "pre cache image exception", error);
                break;
            }
        }
    }
}
