/*
 * Dispatches on an integer code fixed at construction, casting the stored target to the type that
 * code expects and applying one UI update: reloading media, running a dialog's negative action,
 * applying and closing picture-in-picture panels, animating the saving dots, springing a sticker
 * detail view, turning progress indicators on, or filling the audio selection controls. Codes
 * without a case of their own treat the target as a CutSectionSeekBar and hand its adapter a new
 * list. Unlike UiActionConsumer, accept declares no checked exception.
 */
package app.actions;

import android.view.View;

import audio.AudioClip;
import audio.AudioEditItem;

import app.util.Logger2;

import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import model.EffectItem;
import com.camerasideas.instashot.common.EffectManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.ImageStickerPanel;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.video.PipCropFragment;
import com.camerasideas.instashot.fragment.video.AudioRecordFragment;
import com.camerasideas.instashot.fragment.video.PipEditFragment;
import com.camerasideas.instashot.fragment.video.PipMaskFragment;
import com.camerasideas.instashot.fragment.video.PipVolumeFragment;
import com.camerasideas.instashot.fragment.video.VideoSaveClientFragment;
import com.camerasideas.instashot.store.fragment.StickerManagerFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerDetailFragment;
import com.camerasideas.track.sectionseekbar.CutSectionSeekBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dialogs.common.DialogCallbacks;

import app.draft.ImageEditor;
import editor.MaterialEditor;

import editview.ImageView2;
import editorview.MaterialView;

import app.nav.Navigator;

import app.presenter.ImageFilterPresenter;
import importer.UriProcessor;

import imageview.FilterView;

import java.util.List;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import selection.VideoSelectionPresenter;

import utils.SpeedConverter;
import app.ui.UriUtils;

import app.loader2.LocalAudioPresenter;
import app.loader2.AudioRecordPresenter;
import videopresenter.PipEditPresenter;
import videopresenter.PipMaskPresenter;
import videopresenter.PipVolumePresenter;
import app.loader2.SelectionPresenter;
import app.loader2.VideoImportPresenter;

import videoview.AudioListView;
import videoview.SelectionView;

public final class UiUpdateConsumer implements app.rx.functions.Consumer {

  /**
   * The object the active case casts to its own type, as chosen by actionType.
   */
  private final Object target;
  /**
   * Selects the branch in accept; 0 to 20 have their own cases and any other value falls to the
   * seek-bar default.
   */
  private final int actionType;

  public UiUpdateConsumer(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    switch (actionType) {
      case 0:
        VideoSelectionCenterFragment videoSelectionCenterFragment = (VideoSelectionCenterFragment) target;
        // Media are reloaded, with false passed, only while the progress bar is not visible.
        if (videoSelectionCenterFragment.mProgressBar.getVisibility() != View.VISIBLE) {
          ((VideoSelectionPresenter) videoSelectionCenterFragment.mPresenter).reloadMedia(false);
        }
        break;

      case 1:
        final DialogCallbacks dialogCallbacks = (DialogCallbacks)target;
        // The negative action runs before dismissal; null fields are skipped.
        if (dialogCallbacks.onNegativeClick != null){
          dialogCallbacks.onNegativeClick.run();
        }
        if (dialogCallbacks.dialog != null){
          dialogCallbacks.dialog.dismiss();
        }
      break;

      case 2:
        Logger2.error("PipBlendInfoLoader", "load exception", (Throwable)value);
      break;

      case 3:
        // Clicks are dropped while the panel reports that it is busy.
        if (!((ImageStickerPanel) target).isBusy())
          ((ImageStickerPanel) target).handleClick();
      break;

      case 4:
        Navigator.openHelp(((ImageDraftFragment) target).mActivity, "help_faq_three_title", true);
      break;

      case 5:
        ((PipCropFragment) target).closeCropPanel();
      break;
      
      case 6:
        ((AudioRecordPresenter) ((AudioRecordFragment) target).mPresenter).toggleRecord();
      break;

      case 7:
        PipEditFragment pipEditFragment = (PipEditFragment) target;
        ((PipEditPresenter) pipEditFragment.mPresenter).applyChanges();
        pipEditFragment.removeFragment(PipEditFragment.class);
      break;

      case 8:
        // mIsApplied guards against applying twice: the first pass applies, removes the fragment
        // and sets the flag, and later calls do nothing.
        if (!(((PipMaskFragment) target).mIsApplied))
          {
            ((PipMaskPresenter) ((PipMaskFragment) target).mPresenter).applyChanges();
            ((PipMaskFragment) target).removeFragment(PipMaskFragment.class);
            ((PipMaskFragment) target).mIsApplied = true;
          }
      break;

      case 9:
        PipVolumeFragment pipVolumeFragment = (PipVolumeFragment) target;
        ((PipVolumePresenter) pipVolumeFragment.mPresenter).applyChanges();
        pipVolumeFragment.removeFragment(PipVolumeFragment.class);
      break;

      case 10:
        VideoSaveClientFragment videoSaveClientFragment = (VideoSaveClientFragment) target;
        // The count wraps to 0 to 3 before drawing and is incremented afterwards, so successive
        // calls show 0, 1, 2 and 3 dots and then start over; a stored count of 4 becomes 0, shows
        // no dots and is saved as 1.
        videoSaveClientFragment.mDotCount %= 4;
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < videoSaveClientFragment.mDotCount; i++) {
          dots.append(".");
        }
        String text = dots.toString();
        videoSaveClientFragment.mDotText.setText(text);
        videoSaveClientFragment.mDotCount++;
      break;

      case 11:
        ((StickerManagerFragment) target).interceptBackPressed();
      break;

      case 12:
        StoreStickerDetailFragment storeStickerDetailFragment = (StoreStickerDetailFragment) target;
        // Only when collapsed, the content view starts 16dp above its rest position, and a spring
        // with a damping ratio of 0.2 and a stiffness of 200 pulls it to a translation of 0; a
        // damping ratio below 1 makes it overshoot before it settles.
        if (storeStickerDetailFragment.mIsCollapsed) {
          float offset = UriUtils.dpToPx(storeStickerDetailFragment.mContext, 16f);
          SpringForce springForce = new SpringForce();
          springForce.setDampingRatio(0.2f);
          springForce.setStiffness(200.0f);
          springForce.setFinalPosition(0f);

          SpringAnimation springAnimation = new SpringAnimation(storeStickerDetailFragment.mContentView, DynamicAnimation.TRANSLATION_Y);
          springAnimation.setSpring(springForce);
          springAnimation.setStartValue(-offset);
          springAnimation.start();
        }
      break;

      case 13:
        ((ImageView2) ((ImageEditor) target).view).setLoading(true);
      break;

      case 14:
        ((MaterialView) ((MaterialEditor) target).view).showProgressBar(true);
      break;

      case 15:
        ((UriProcessor.View) ((UriProcessor) target).view).showProgress(true);
      break;

      case 16:
        ((FilterView) ((ImageFilterPresenter) target).view).showProgress(true);
      break;

      case 17:
        ((AudioListView) ((LocalAudioPresenter) target).view).showProgressBar((Boolean) value);
      break;

      case 18:
        Logger2.error("CurvePresetInfoLoader", "pre cache Outline exception", (Throwable)value);
      break;

      case 19:
        VideoImportPresenter presenter3 = (VideoImportPresenter) target;
        List list3 = (List) value;
        // Only the last path in the list is imported, and the list is then refreshed; a null or
        // empty list does nothing.
        if (list3 != null && list3.size() > 0) {
          presenter3.importMedia((String) list3.get(list3.size() - 1));
          presenter3.view.refreshList();
        }
        break;

      case 20:
        SelectionView selectionView = (SelectionView) ((SelectionPresenter) target).view;
        // The whole update is skipped while the view reports that it is removing.
        if (!selectionView.isRemoving()) {
          selectionView.setItems((List) value);
          final AudioEditItem currentItem = ((SelectionPresenter) target).mCurrentItem;


          // Title, progress ranges and effect are filled only when a current item exists.
          if (currentItem != null) {
            AudioClip clip = currentItem.clip;
            EffectItem effect = EffectManager.getInstance().findEffect(clip.getEffectKey());
            // A clip without speed info is treated as running at speed 1.0.
            float speed = clip.getSpeedInfo() != null ? clip.getSpeedInfo().speed : 1.0f;
            MediaClipManager clipManager = ((SelectionPresenter) target).mediaClipManager;
            int selectedIndex = ((SelectionPresenter) target).mSelectedClipIndex;
            // The duration of the selected clip alone, taken from its index up to the next index.
            long duration = clipManager.getDuration(selectedIndex, selectedIndex + 1);
            // After reserving 200000, one step is counted per 100000: a duration of 5000000 gives
            // (5000000 - 200000) / 100000 = 48, and any duration under 300000 gives 0 or less.
            int maxProgress = (int)((duration - 200000L) /  100000L);
            float volumeProgress = ((SelectionPresenter) target).getVolumeProgress(clip);
            float speedProgress = new SpeedConverter().toProgress(speed);
            selectionView.setTitle(clip.getTitle());
            selectionView.setMaxProgress(maxProgress);
            selectionView.setVolumeProgress(volumeProgress);
            selectionView.setSpeedProgress(speedProgress);
            selectionView.selectEffect(effect, true);
            // Apply-to-all is enabled only when the clip manager holds more than two clips, for
            // example three.
            selectionView.setApplyAllEnabled(((SelectionPresenter) target).mediaClipManager.size() > 2);
          }
        }

        break;

      default:
        CutSectionSeekBar cutSectionSeekBar = (CutSectionSeekBar) target;
        // The scrolling flag is cleared before the adapter's list is replaced with the new data.
        cutSectionSeekBar.mScrollHelper.mIsScrolling = false;
        ((BaseQuickAdapter) cutSectionSeekBar.mAdapter).setNewData((List) value);
        break;

    }
  }
}
