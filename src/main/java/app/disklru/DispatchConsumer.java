/*
 * Routes one callback interface to many unrelated handlers. The constructor stores a target object
 * and an integer type, and accept switches on that type, casting both the target and the incoming
 * argument to the classes each branch expects. The handlers cover Rx subscribe and error
 * callbacks, button clicks in editing screens, and list or result deliveries from presenters. Each
 * instance is immutable and keeps no state of its own; every effect lands on the target or on
 * singletons reached through it. Pairing a type with the wrong target or argument class fails with
 * a ClassCastException at the cast.
 */
package app.disklru;

import app.ui.callbacks.MvpFragment;

import app.presenter.BasePresenter;


import app.nav.FragmentHelper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.video.views.ItemListView;
import videoview.PipVolumeView;
import view.VideoEditView;

import com.applovin.exoplayer2.b.c0_2;
import com.camerasideas.instashot.KeyframeTip;
import com.camerasideas.instashot.PresenterActivity;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.ContentLoader;
import com.camerasideas.instashot.common.ImageContentLoader;
import com.camerasideas.instashot.common.PipClipManager;
import com.camerasideas.instashot.fragment.StickerFragment;
import com.camerasideas.instashot.fragment.common.ImportFontFragment;
import com.camerasideas.instashot.fragment.image.ImageEffectFragment;
import com.camerasideas.instashot.fragment.image.PipEditFragment;
import com.camerasideas.instashot.fragment.video.PipBlendFragment;
import com.camerasideas.instashot.fragment.video.PipCropFragment;
import com.camerasideas.instashot.fragment.video.PipVolumeFragment;
import com.camerasideas.instashot.fragment.video.StickerEditFragment;
import com.camerasideas.instashot.fragment.video.VideoCutSectionFragment;
import com.camerasideas.instashot.fragment.video.VideoSwapFragment;
import com.camerasideas.instashot.player.NoiseReduceInfo;
import com.camerasideas.instashot.store.fragment.StickerManagerFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerDetailFragment;

import imagefragment.ImageLoadCallback;
import imagefragment.ImagePressFragment;
import imagefragment.ImageProgressTarget;

import tip.TipWindow;

import clipmodel.Keyframe;
import clipmodel.KeyframeManager;
import app.media.MediaClip;
import com.camerasideas.instashot.common.PipClip;

import java.util.List;

import app.loader2.ResourceLoader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.transition.BitmapTransitionFactory;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import hint.HintManager;

import hints.Hints;

import unlock.FollowUnlockManager;

import mvp.ItemEditPresenter;

import app.task2.ResourceHelper;

import commonpresenter.ImportFontPresenter;
import commonpresenter.StickerCutoutPresenter;

import commonview.ImportFontView;
import commonview.StickerCutoutView;

import app.util.Logger2;
import utils.UiThreadHelper;

import imagepresenter.BaseImagePresenter;
import app.draft.ImageEditor;
import app.imagepresenter.ImageEffectPresenter;
import imagepresenter.PipEditPresenter;

import editview.ImageView2;

import app.loader2.PipBasePresenter;
import app.loader2.BaseVideoPresenter;
import videopresenter.ClipEffectListPresenter;
import videopresenter.PipBlendPresenter;
import videopresenter.PipEffectListPresenter;
import videopresenter.PipVolumePresenter;
import app.loader2.FilterRepository;
import videopresenter.StickerEditPresenter;
import app.loader2.VideoEditPresenter;

import android.app.Activity;
import app.ui.FileChooserUtils;
import app.ui.NewFeatureManager;
import apputils.PopupHelper;
import app.ui.ToastUtils;
import app.ui.UriUtils;
import app.ui.ViewUtils;

import com.camerasideas.instashot.fragment.common.CommonFragment;


import app.nav.Navigator;

import app.util.ResultConsumer;

import app.geometry.IntSize;

import storepresenter.StoreStickerDetailPresenter;


import storemodel.FollowUnlockInfo;
import storemodel.StoreElement;

import busevent.FontImportedEvent;

import report.ErrorReporter;

import observer.ClipObserver;

/**
 * Shared callback for clicks and Rx events; {@code type} picks the action and
 * {@code target} is the object the action works on.
 */
public final class DispatchConsumer implements app.rx.functions.Consumer {
	/**
	 * Branch selector read on every accept call; values 0 to 23 have their own cases and any other
	 * value falls through to the default error logger.
	 */
	public final int type;
	/**
	 * Object the chosen branch casts and acts on; its required class differs per type, for example
	 * a VideoEditActivity for type 2 and an ImportFontPresenter for type 16.
	 */
	public final Object target;

	/**
	 * Arguments come target first, then type, which is the reverse of the field order.
	 */
	public DispatchConsumer(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	/**
	 * Each branch casts arg without checking, so the caller must deliver the matching class: a
	 * Throwable for error branches, a View for clicks and a List for loaded items.
	 */
	@Override
	public final void accept(Object arg) {
		switch (type) {
			// Logs the disk cache open failure; nothing is retried and the target is not touched
			// after the cast.
			case 0: {
				Throwable exception = (Throwable) arg;
				DiskCache diskCache = (DiskCache) target;
				Logger2.error("DiskLruCacheImpl", "open disk cache exception", exception);
				break;
			}
			// Runs when the load subscribes, so the loader's start hook fires before any result
			// arrives; the Disposable itself is ignored.
			case 1: {
				disposable.Disposable disposable = (disposable.Disposable) arg;
				ResourceLoader.LoadTask loader = (ResourceLoader.LoadTask) target;
				loader.onLoadStart();
				break;
			}
			case 2: {
				View view = (View) arg;
				VideoEditActivity activity = (VideoEditActivity) target;
				KeyframeTip tip = activity.keyframeTip;
				// A pending keyframe tip is dismissed and its feature flag stored as false, then
				// cleared from the activity so later clicks skip this block.
				if (tip != null) {
					PopupHelper helper = ((TipWindow) tip).popupHelper;
					if (helper != null) {
						helper.dismiss();
					}
					ResourceHelper.putBoolean(tip.context, "New_Feature_130", false);
					activity.keyframeTip = null;
				}
				// With the keyframe button inactive, only a toast appears: one message when no
				// clip is selected and the swap screen is not shown, the other message otherwise.
				if (!activity.mBtnKeyframe.active) {
					VideoEditPresenter presenter = (VideoEditPresenter) ((PresenterActivity) activity).presenter;
					boolean nothingSelected = ((BaseVideoPresenter) presenter).mediaClipManager.getSelectedClip() == null
							&& !((VideoEditView) ((BasePresenter) presenter).view).isShowFragment(VideoSwapFragment.class);
					ToastUtils.showResource(presenter.context, nothingSelected ? 2131821680 : 2131821297);
				} else {
					VideoEditPresenter presenter = (VideoEditPresenter) ((PresenterActivity) activity).presenter;
					MediaClip clip = ((BaseVideoPresenter) presenter).mediaClipManager.getSelectedClip();
					// Playback is paused first, so the position read next stays fixed while the
					// keyframe list changes.
					if (clip != null) {
						((BaseVideoPresenter) presenter).pausePlayback();

						long position = ((BaseVideoPresenter) presenter).player.currentPosition;
						KeyframeManager keyframes = clip.keyframeManager;
						// Marked modified before either branch, so a removal counts as an edit
						// just like an addition.
						keyframes.modified = true;
						// Toggle: remove the keyframe at the playhead, or add one if there is none
						if (keyframes.findKeyframe(position) != null) {
							Keyframe keyframe = keyframes.findKeyframe(position);
							if (keyframe != null) {
								keyframes.clip.keyframeList.remove(keyframe);
								// After removal, the property computed at the playhead from the
								// remaining keyframes is applied again, so the clip does not keep
								// the deleted keyframe's values.
								keyframes.applyProperty(keyframes.propertyAt(position));
							}
							HintManager.getInstance(presenter.context).show(Hints.KEYFRAME_REMOVED);
						} else {
							keyframes.addKeyframe(position);
							HintManager.getInstance(presenter.context).show(Hints.KEYFRAME_ADDED);
						}

						((BaseVideoPresenter) presenter).player.refresh();
					}
					// Runs even when no clip is selected, so the keyframe button state still
					// refreshes; the timeline seek bar is then asked to redraw on the next
					// animation frame.
					presenter.refreshKeyframeState();

					activity.mTimelineSeekBar.postInvalidateOnAnimation();
				}
				break;
			}
			// On subscribe, reports true to the consumer if one was given; a null target makes
			// this a no-op.
			case 3: {
				disposable.Disposable disposable = (disposable.Disposable) arg;
				ResultConsumer consumer = (ResultConsumer) target;
				if (consumer != null) {
					consumer.accept(Boolean.TRUE);
				}
				break;
			}
			case 4: {
				View view = (View) arg;
				CommonFragment fragment = (CommonFragment) target;
				// Closes the fragment through its hosting activity by class rather than by
				// instance.
				FragmentHelper.removeFragment(fragment.mActivity, CommonFragment.class);
				break;
			}
			case 5: {
				View view = (View) arg;
				StickerFragment fragment = (StickerFragment) target;
				// Ignored while the progress view is shown; otherwise an event is logged, the
				// store opens, and the feature marker is recorded as seen.
				if (!fragment.progressView.isShown()) {
					com.facebook.imageutils.c.Y(fragment.mContext, "enter_store", "sticker");

					Navigator.openStore(fragment.mActivity, null);

					NewFeatureManager.getInstance().markShown(fragment.getContext(), "New_Feature_101");
				}
				break;
			}
			case 6: {
				View view = (View) arg;
				ImageEffectFragment fragment = (ImageEffectFragment) target;
				// A click while the fragment reports it is processing does nothing, so apply is
				// not started twice.
				if (!fragment.isProcessing()) {
					((ImageEffectPresenter) ((MvpFragment) fragment).mPresenter).apply();
				}
				break;
			}
			case 7: {
				ImagePressFragment.LoadInfo data = (ImagePressFragment.LoadInfo) arg;
				ImagePressFragment fragment = (ImagePressFragment) target;
				// Layer type 1 is the software layer, used only when maxDimension is at most 1024;
				// for example 800 gets it, while 2048 keeps the default layer.
				if (data.maxDimension <= 1024) {
					fragment.imageView.setLayerType(1, null);
				}
				IntSize imageSize = data.imageSize;
				// A fresh content loader replaces any previous one and fetches from the image URI
				// with a callback tied to the image size, and the layout is sized before the Glide
				// request starts.
				fragment.contentLoader = new ImageContentLoader(fragment.mContext);
				((ContentLoader) fragment.contentLoader).load(fragment.imageUri, new ImageLoadCallback(fragment, imageSize));
				fragment.updateLayout(data.imageSize);
				com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(
						fragment.imageView)
						.asBitmap()
						.load(data.source)
						.set(b3.g.c, Boolean.TRUE);
				// The bitmap transition is a 300 ms cross-fade; the request is resized to
				// targetSize, and its target updates both the image view and the progress view.
				com.bumptech.glide.TransitionOptions options = new BitmapTransitionOptions();
				DrawableCrossFadeFactory transition = new DrawableCrossFadeFactory(300, false);
				options.transitionFactory = new BitmapTransitionFactory(transition);
				((com.bumptech.glide.RequestBuilder) request.transition(options)
						.override(data.targetSize.width, data.targetSize.height))
						.into(new ImageProgressTarget(fragment.imageView, fragment.progressView));
				Logger2.log(6, "ImagePressFragment", "loadImageImpl2 " + data);
				break;
			}
			case 8: {
				View view = (View) arg;
				PipEditFragment fragment = (PipEditFragment) target;
				PipEditPresenter presenter = (PipEditPresenter) fragment.presenter;
				((ItemEditPresenter) presenter).itemManager.setEditing(true);
				((BaseImagePresenter) presenter).renderer.requestRender();
				((BaseImagePresenter) presenter).notifyChanged(false);
				// Editing is switched on, a render requested and a change notified before this
				// fragment is removed.
				fragment.removeFragment(PipEditFragment.class);
				break;
			}
			case 9: {
				View view = (View) arg;
				PipBlendFragment fragment = (PipBlendFragment) target;

				((PipBlendPresenter) fragment.mPresenter).apply();
				// Apply runs before removal, while the presenter is still reachable through the
				// fragment.
				fragment.removeFragment(PipBlendFragment.class);
				break;
			}
			case 10: {
				View view = (View) arg;
				PipCropFragment fragment = (PipCropFragment) target;
				// The crop confirmation logic lives in the fragment itself.
				fragment.confirmCrop();
				break;
			}
			case 11: {
				View view = (View) arg;
				PipVolumeFragment fragment = (PipVolumeFragment) target;
				PipVolumePresenter presenter = (PipVolumePresenter) fragment.mPresenter;
				PipClip clip = ((PipBasePresenter) presenter).pipClip;
				// Without a selected pip clip the click does nothing.
				if (clip != null) {
					PipClipManager editor = ((BaseVideoPresenter) presenter).pipClipManager;
					// Toggle noise reduction for the selected clip
					boolean open = clip.mediaInfo.noiseReduceInfo.isOpen();
					// Flip: an open setting becomes the closed info, otherwise the default info is
					// set; the observer is then told the clip changed.
					clip.mediaInfo.setNoiseReduceInfo(open ? NoiseReduceInfo.close() : NoiseReduceInfo.defaultInfo());
					((ClipObserver) editor.observer).onClipChanged(clip);

					// The flag is set and playback updated, then the view receives state !open;
					// for example, when open was true, noise reduction is now off and the view
					// receives false.
					presenter.noiseReduceChanged = true;
					presenter.updatePlayback(true);
					((PipVolumeView) ((BasePresenter) presenter).view).setNoiseReduceState(
							true, !open);
				}
				break;
			}
			case 12: {
				View view = (View) arg;
				StickerEditFragment fragment = (StickerEditFragment) target;
				((StickerEditPresenter) ((MvpFragment) fragment).mPresenter).confirm();
				break;
			}
			case 13: {
				View view = (View) arg;
				VideoCutSectionFragment fragment = (VideoCutSectionFragment) target;
				// The cut confirmation logic lives in the fragment itself.
				fragment.confirmCut();
				break;
			}
			case 14: {
				View view = (View) arg;
				StickerManagerFragment fragment = (StickerManagerFragment) target;
				// Leaving edit mode: the done button hides, the edit button shows, and the adapter
				// drops edit mode.
				ViewUtils.setVisible(fragment.mDoneEditMaterialBtn, false);
				ViewUtils.setVisible(fragment.mEditMaterialBtn, true);
				fragment.adapter.setEditMode(false);
				break;
			}
			case 15: {
				View view = (View) arg;
				StoreStickerDetailFragment fragment = (StoreStickerDetailFragment) target;
				StoreElement item = ((StoreStickerDetailPresenter) ((MvpFragment) fragment).mPresenter).element;
				// Nothing happens without a loaded element, or without follow-unlock info for its
				// id.
				if (item != null) {
					FollowUnlockInfo localPackage = FollowUnlockManager.getInstance(fragment.mContext).getInfo(item.id);
					if (localPackage != null) {
						// Either open the partner app if installed, or send the user to a store page for it
						if (!localPackage.isStoreTarget) {
							String packageName = localPackage.packageName;
							// Launching needs a non-empty package that is installed; a failure
							// from startActivity is only printed, not rethrown.
							if (!TextUtils.isEmpty(packageName) && UriUtils.isAppInstalled(fragment.mActivity, packageName)) {
								Intent intent = FileChooserUtils.createLaunchIntent(fragment.mActivity,
										localPackage.launchTarget, packageName);
								try {
									fragment.mActivity.startActivity(intent);
								} catch (Throwable throwable) {
									throwable.printStackTrace();
								}
							}
						} else {
							String packageName = localPackage.packageName;
							// Store pages open only when the package is not installed, trying the
							// primary store, then the secondary one, then a generic store page
							// whose referrer carries the package name.
							if (!TextUtils.isEmpty(packageName)
									&& !UriUtils.isAppInstalled(fragment.mActivity, packageName)) {
								if (UriUtils.isPrimaryStoreAvailable(fragment.mContext)) {
									UriUtils.openInPrimaryStore(fragment.mContext, packageName);
								} else if (UriUtils.isSecondaryStoreAvailable(fragment.mContext)) {
									UriUtils.openInSecondaryStore(fragment.mContext, packageName);
								} else {
									UriUtils.openStorePage(fragment.mContext, packageName,
											"&referrer=utm_source%3DPartnerAppFollowUnlock_"
													+ packageName);
								}
							}
						}
						// Logging and recording the unlock run after either branch, whether or not
						// anything was launched or opened, and a follow-up task is posted with a
						// 2000 ms delay.
						com.facebook.imageutils.c.Y(fragment.mContext, "asset_unlock_inner", item.id);
						FollowUnlockManager.getInstance(fragment.mContext).recordUnlock(item.id, localPackage);

						UiThreadHelper.postDelayed(new c0_2(fragment, item, 5), 2000L);
					}
				}
				break;
			}
			case 16: {
				List list = (List) arg;
				ImportFontPresenter presenter = (ImportFontPresenter) target;
				// Only the last path is announced; for a list of three imported fonts, the third
				// is posted. The fragment is removed even for a null or empty list.
				if (list != null && list.size() > 0) {
					((BasePresenter) presenter).eventBus.post(new FontImportedEvent((String) list.get(list.size() - 1)));
				}
				((ImportFontView) ((BasePresenter) presenter).view).removeFragment(ImportFontFragment.class);
				break;
			}
			case 17: {
				Throwable exception = (Throwable) arg;
				StickerCutoutPresenter presenter = (StickerCutoutPresenter) target;
				// On error the view reports failure, hides progress, and applying is cleared so
				// the flag no longer marks a cutout as running.
				Logger2.error("StickerCutoutPresenter", "apply cutout image sticker failed", exception);
				((StickerCutoutView) ((BasePresenter) presenter).view).onCutoutFailed();
				((StickerCutoutView) ((BasePresenter) presenter).view).showProgress(false);
				presenter.applying = false;
				break;
			}
			case 18: {
				String path = (String) arg;
				BasePresenter presenter = (BasePresenter) target;
				// A non-empty path shows a fixed text; a null or empty path goes to the failure
				// reporter instead.
				if (!TextUtils.isEmpty(path)) {
					ToastUtils.showText(presenter.context, "\u5bfc\u51fa\u6210\u529f");
				} else {
					ErrorReporter.showFailure(presenter.context);
				}
				break;
			}
			case 19: {
				Throwable exception = (Throwable) arg;
				ImageEditor presenter = (ImageEditor) target;
				((ImageView2) ((BasePresenter) presenter).view).setLoading(false);
				((ImageView2) ((BasePresenter) presenter).view).onLoadFailed();
				Logger2.error("ImageEditPresenter", "loadCloudImageTask failed", exception);
				break;
			}
			case 20: {
				Throwable exception = (Throwable) arg;
				ImageEffectPresenter presenter = (ImageEffectPresenter) target;
				// Filter property errors are only logged; the presenter and view are left
				// unchanged.
				Logger2.error("ImageEffectPresenter", "setFilterProperty exception", exception);
				break;
			}
			case 21: {
				List list = (List) arg;
				PipEffectListPresenter presenter = (PipEffectListPresenter) target;
				// Results are dropped while the view is being removed; otherwise the items are
				// shown and the selection is set to the effect id in the pip clip's media info.
				if (!((ItemListView) ((BasePresenter) presenter).view).isRemoving()) {
					((ItemListView) ((BasePresenter) presenter).view).setItems(list);
					((ItemListView) ((BasePresenter) presenter).view).setSelectedId(((PipClip) presenter.editingClip).mediaInfo.effect.item.id);
				}
				break;
			}
			case 22: {
				Throwable exception = (Throwable) arg;
				FilterRepository loader = (FilterRepository) target;
				// Only logs the load error; no state changes.
				Logger2.error("PreTranscodingInfoLoader", "load exception", exception);
				break;
			}
			case 23: {
				List list = (List) arg;
				ClipEffectListPresenter presenter = (ClipEffectListPresenter) target;
				// Same as type 21, but the effect id is read straight from a MediaClip rather than
				// from media info.
				if (!((ItemListView) ((BasePresenter) presenter).view).isRemoving()) {
					((ItemListView) ((BasePresenter) presenter).view).setItems(list);
					((ItemListView) ((BasePresenter) presenter).view).setSelectedId(((MediaClip) presenter.editingClip).effect.item.id);
				}
				break;
			}
			// Every type outside 0 to 23 lands here and expects a Throwable arg and an Activity
			// target; the error is only logged.
			default: {
				Throwable exception = (Throwable) arg;
				Activity activity = (Activity) target;
				Logger2.error("OnActivityResult", "load exception", exception);
			}
		}
	}
}
