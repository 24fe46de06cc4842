/*
 * Dispatches on an integer action code fixed at construction: accept casts the stored target to
 * the type that code expects and runs one UI response, such as opening a file chooser, running a
 * dialog's positive action, showing a draft-rename dialog, finishing an audio recording or logging
 * a load error. The caller pairs a target with its code when subscribing, and a mismatched pair
 * fails with a ClassCastException on the first accept. Codes without a case of their own treat the
 * target as another Consumer and forward the value to it as a Map.
 */
package app.actions;

import app.util.BundleBuilder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import app.util.Logger2;
import utils.UiThreadHelper;

import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.exception.RerecordExecption;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.fragment.AnimationStickerPanel;
import com.camerasideas.instashot.fragment.common.MaterialShowFragment;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.video.PipCropFragment;
import com.camerasideas.instashot.fragment.video.AudioRecordFragment;
import com.camerasideas.instashot.fragment.video.MosaicEditFragment;
import com.camerasideas.instashot.fragment.video.PipMaskFragment;
import com.camerasideas.instashot.fragment.video.VideoSaveClientFragment;
import com.camerasideas.instashot.store.fragment.FontManagerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import dialogs.common.DialogCallbacks;

import app.draft.model.DraftInfo;
import app.project.ImageProjectProfile;

import app.ui.handlers.DraftRenameFragment;

import app.nav.Navigator;

import selection.ImageSelectionPresenter;
import app.loader2.PipCropPresenter;

import app.ui.FileChooserUtils;
import app.ui.ViewUtils;

import app.loader2.AudioRecordPresenter;
import app.loader2.MosaicEditPresenter;
import app.loader2.PlayRange;
import videopresenter.RecordStartTask;
import app.loader2.SaveClientPresenter;
import videopresenter.SeekCompleteTask;
import app.loader2.SelectionPresenter;

import app.view.AudioRecordView;
import view.SelectionView;

import widget.DenseLineRenderer;

import java.util.List;
import java.util.Map;

public final class UiActionConsumer implements app.rx.functions.Consumer {

  /**
   * The object the active case casts to its own type; which type is required depends on
   * actionType.
   */
  private final Object target;
  /**
   * Selects the branch in accept; 0 to 14 have their own cases and any other value falls to the
   * forwarding default.
   */
  private final int actionType;

  public UiActionConsumer(Object target, int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  /**
   * The value is used by only some cases: 2 and 13 cast it to Throwable, 4 to the clicked View, 12
   * to a List of paths, 14 to a Boolean and the default to a Map; the other cases ignore it.
   */
  @Override
  public final void accept(Object value) throws Exception {
    switch (actionType) {
      case 0:
        VideoSelectionCenterFragment videoSelectionCenterFragment = (VideoSelectionCenterFragment) target;
        // While the progress bar is visible, the click does nothing.
        if (videoSelectionCenterFragment.mProgressBar.getVisibility() == View.VISIBLE) {
          return;
        }
        if (videoSelectionCenterFragment.mViewPager == null) {
          return;
        }
        int selectedTabPosition = -1;
        if (videoSelectionCenterFragment.mViewPager.getCurrentItem() == 0) {
          Integer selectedTab = (Integer) ((LiveData) videoSelectionCenterFragment.mSelectionModel.selectedTab).getValue();
          if (selectedTab != null) {
            selectedTabPosition = selectedTab;
          }
        } else {
          selectedTabPosition = 2;
        }
        switch (selectedTabPosition) {
          case 0:
            // The last argument is passed through to the chooser: the video chooser uses 7, while
            // the image and any-type choosers share 5.
            FileChooserUtils.openFileChooser(videoSelectionCenterFragment, "video/*", 7);
            break;
          case 1:
            FileChooserUtils.openFileChooser(videoSelectionCenterFragment, "image/*", 5);
            break;
          case 2:
            FileChooserUtils.openFileChooser(videoSelectionCenterFragment, "*/*", 5);
            break;
        }
        break;

      case 1:
        final DialogCallbacks dialogCallbacks = (DialogCallbacks)target;
        // The positive action runs before the dialog is dismissed; either field may be null and is
        // then skipped.
        if (dialogCallbacks.onPositiveClick != null){
          dialogCallbacks.onPositiveClick.run();
        }
        if (dialogCallbacks.dialog != null){
          dialogCallbacks.dialog.dismiss();
        }
        break;

      case 2:
        // The value is assumed to be a Throwable; any other type fails the cast.
        Logger2.error("EffectInfoLoader", "load exception", (Throwable)value);
        break;

      case 3:
        // Clicks are dropped while the panel reports that it is busy.
        if (!((AnimationStickerPanel) target).isBusy())
          ((AnimationStickerPanel) target).handleClick();
        break;

      case 4:
        // Ignored while the loading view is shown; the flag passed on is true only when the
        // clicked view has the btn_sound id.
        if (((MaterialShowFragment) target).mLoadingView.getVisibility() != View.VISIBLE)
          ((MaterialShowFragment) target).showMaterials(((View)value).getId() == R.id.btn_sound);
        break;

      case 5:
        ImageDraftFragment imageDraftFragment = (ImageDraftFragment) target;
        // The edit layout's tag holds the adapter position of the draft; a missing or non-Integer
        // tag skips the whole case, including hiding the layout.
        Object tag = imageDraftFragment.mDraftEditLayout.getTag();
        if (tag instanceof Integer) {
          int draftRenamePosition = (int) tag;
          try {
            final BundleBuilder draftRenameArguments = BundleBuilder.create();
            draftRenameArguments.putInt("Key.Draft_To_Rename_Position", draftRenamePosition);
            DraftInfo draftInfo = (DraftInfo) ((BaseQuickAdapter) imageDraftFragment.draftAdapter).getItem(draftRenamePosition);
            // A null item or an empty title falls back to a string resource for the rename label.
            String title = draftInfo != null ? ((ImageProjectProfile) draftInfo.config).title : "";
            draftRenameArguments.putString("Key.Draft_To_Rename_Label", TextUtils.isEmpty(title) ?
                imageDraftFragment.mContext.getString(2131820888) : title);
            Bundle bundle = (Bundle) draftRenameArguments.bundle;
            // The dialog fragment is built through the activity's FragmentFactory and shown with
            // its class name as the tag.
            DraftRenameFragment draftRenameFragment = (DraftRenameFragment) ((FragmentActivity) imageDraftFragment.mActivity)
                .getSupportFragmentManager().getFragmentFactory()
                .instantiate(imageDraftFragment.mActivity.getClassLoader(), DraftRenameFragment.class.getName());
            draftRenameFragment.setArguments(bundle);
            draftRenameFragment.show(((FragmentActivity)imageDraftFragment.mActivity).getSupportFragmentManager(), DraftRenameFragment.class.getName());
          } catch (Exception e) {
            e.printStackTrace();
          }
          imageDraftFragment.hideEditLayout();
        }
        break;

      case 6:
        // While loading, nothing happens; otherwise the presenter resets and the ratio selection
        // returns to index 0.
        if (!(((PipCropFragment) target).loading))
          {
            ((PipCropPresenter) ((PipCropFragment) target).mPresenter).reset();
            ((PipCropFragment) target).updateRatioSelection(0);
          }
        break;

      case 7:
        AudioRecordFragment audioRecordFragment = (AudioRecordFragment) target;
        // A new DenseLineRenderer is stored on the fragment and handed to the track view in one
        // step.
        audioRecordFragment.mTrackView.setDenseLine(audioRecordFragment.mDenseLine = new DenseLineRenderer(audioRecordFragment.mAppContext));
        audioRecordFragment.mCircleBarView.setOnCountDownListener(audioRecordFragment.mCountDownListener);
        AudioRecordPresenter presenter = (AudioRecordPresenter) audioRecordFragment.mPresenter;
        // When createRecordClip returns null, an exception naming the record path and the clip
        // manager's size is built and logged at priority 6; otherwise the clip is added.
        AudioClipInfo recordClip = presenter.createRecordClip();
        if (recordClip == null) {
          Throwable exception = new RerecordExecption(new StringBuilder("rerecord record failed, clip= null, path=")
              .append(presenter.recordPath).append(", size=").append(presenter.audioClipManager.size()).toString());
          Logger2.log(6, "AudioRecordPresenter", exception.getMessage());
          com.facebook.imageutils.c.W(exception);
        } else {
          presenter.addRecordClip(recordClip);
        }
        // The path is cleared and any pending start task is removed from the UI thread before a
        // new task replaces it, so a task left over from the previous recording cannot run later.
        presenter.recordPath = null;
        RecordStartTask startTask = presenter.mStartRecordTask;
        if (startTask != null) {
          UiThreadHelper.removeCallbacks(startTask);
        }
        presenter.mStartRecordTask = new RecordStartTask(presenter);
        presenter.mIsRecording = false;
        ((AudioRecordView) presenter.view).resetRecordUi();
        // The record start time is converted to a clip index and position; the view scrolls there
        // with a SeekCompleteTask attached, and the player seeks to the same place.
        PlayRange playRange = presenter.toPlayRange(presenter.mRecordStartTime);
        ((AudioRecordView) presenter.view).scrollToPosition(playRange.index, playRange.position, new SeekCompleteTask(presenter, playRange));
        presenter.player.seekTo(playRange.index, playRange.position, true);
        break;

      case 8:
        ((MosaicEditPresenter) ((MosaicEditFragment) target).mPresenter).confirmEdit();
        break;

      case 9:
        Navigator.openHelp(((PipMaskFragment) target).mActivity, "help_mask_title", true);
        break;

      case 10:
        VideoSaveClientFragment videoSaveClientFragment = (VideoSaveClientFragment) target;
        ((SaveClientPresenter) videoSaveClientFragment.mPresenter).stopSaving(true);
        break;

      case 11:
        FontManagerFragment fontManagerFragment = (FontManagerFragment) target;
        // Leaves edit mode: the done button hides, the edit button shows and the adapter's edit
        // mode is turned off.
        ViewUtils.setVisible(fontManagerFragment.mDoneEditMaterialBtn, false);
        ViewUtils.setVisible(fontManagerFragment.mEditMaterialBtn, true);
        fontManagerFragment.fontAdapter.setEditMode(false);
        break;

      case 12:
        ImageSelectionPresenter mediaListPresenter = (ImageSelectionPresenter) target;
        List list = (List) value;
        // Only the last path is selected: for ["a", "b", "c"], selectMedia receives "c"; a null or
        // empty list does nothing.
        if (list != null && list.size() > 0) {
          mediaListPresenter.selectMedia((String) list.get(list.size() - 1));
        }
        break;

      case 13:
        Logger2.error("ReverseInfoLoader", "load exception", (Throwable)value);
        break;

      case 14:
        ((SelectionView) ((SelectionPresenter) target).view).showProgressBar((Boolean) value);
        break;

      default:
        // The target is used as a downstream Consumer; a null target is skipped, and the value
        // must be a Map or the cast fails.
        app.rx.functions.Consumer consumer = (app.rx.functions.Consumer) target;
        if (consumer != null) {
          consumer.accept((Map) value);
        }
        break;
    }
  }
}
