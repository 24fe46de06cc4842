/*
 * Carries out one of many deferred actions, chosen by the integer kind (cases 0 to 26 plus a
 * default) and applied to the untyped target, which each branch casts to the type it expects. Some
 * branches close overlay fragments, cancel work or start tasks, and others adjust views or call
 * into presenters. Kind 6 extracts a video frame and hands the result to the UI thread through a
 * MainThreadRunnable, so it can run off the main thread. Kinds that change views directly, such as
 * 7, 8, 11, 13 and 14, need the main thread.
 */
package app.actions;

import app.presenter.BasePresenter;


import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.applovin.exoplayer2.a.e0;
import com.camerasideas.appwall.fragment.ImageSelectionFragment;
import com.camerasideas.gallery.ui.GalleryMultiSelectGroupView;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.VideoResultActivity;
import com.camerasideas.instashot.common.GallerySelectListener;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.image.ImageCollageFragment;
import com.camerasideas.instashot.fragment.image.ImageTextFragment;
import com.camerasideas.instashot.fragment.video.PipSpeedFragment;
import com.camerasideas.instashot.fragment.video.ReverseFragment;
import com.camerasideas.instashot.fragment.video.VideoDetailsFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoNormalSpeedFragment;
import com.camerasideas.instashot.fragment.video.VideoPressFragment;
import com.camerasideas.instashot.fragment.video.VideoTextFragment;
import com.camerasideas.instashot.store.fragment.StoreStickerFragment;
import com.camerasideas.instashot.widget.CurveSpeedView;
import com.camerasideas.instashot.widget.TimeSeekBarTask;
import com.camerasideas.instashot.widget.VideoTimeSeekBar;
import com.camerasideas.track.seekbar.TimelineSeekBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.material.tabs.TabLayout;
import com.my.target.common.views.StarsRatingView;

import app.cache.PendingRequest;
import app.cache.RequestQueue;

import app.ui.callbacks.MvpFragment;

import app.ui.callbacks2.OverlayFragment;

import videofragment.DraftAnimatorListener;

import app.task.TaskDispatchRunnable;
import app.dispatch2.MainThreadRunnable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Future;

import app.loader.BackgroundTask;
import app.loader.BaseItem;
import app.loader.BorderItem;
import app.loader.TextItem;

import app.tasks.LocalMaterialStore;

import app.draft.DraftListPresenter;
import app.draft.StatePresenter;


import app.nav.FragmentHelper;

import app.config.ConfigLoader;
import app.config.ConfigUpdater;

import app.loader2.BaseVideoPresenter;
import app.loader2.ClipPresenter;
import app.loader2.PlaybackPresenter;
import app.loader2.ReversePresenter;
import app.loader2.VideoTextPresenter;

import app.ads.AdSession;
import app.frames.FrameExtractor;
import app.presenter.EditPresenter;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import app.timeline.TimelineDelegate;

import app.ui.ViewUtils;
import app.ui.UriUtils;
import app.ui.TabLayoutUtils;

public final class DispatchRunnable implements Runnable {
  /**
   * Receiver of the action; the type it must have depends on kind, and a mismatch throws
   * ClassCastException when run executes.
   */
  public final Object target;
  public final int kind;

  public DispatchRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public final void run() {
    int kind = this.kind;
    switch(kind) {
      case 0:
        ImageSelectionFragment.SelectionListener selectionListener = (ImageSelectionFragment.SelectionListener)this.target;
        ImageSelectionFragment selectionFragment = selectionListener.fragment;
        // Each removal is checked separately and needs the fragment still attached. removeAt
        // receives the screen centre, half the width and height; for example, (540, 1170) on a
        // 1080 by 2340 screen.
        if (((Fragment)selectionFragment).getActivity() != null && FragmentHelper.isShowing(((CommonFragment)selectionFragment).mActivity, OverlayFragment.class)) {
          FragmentHelper.removeAt(((CommonFragment)selectionFragment).mActivity, OverlayFragment.class, UriUtils.getScreenWidth(selectionFragment.mContext) / 2, UriUtils.getScreenHeight(selectionFragment.mContext) / 2);
        }

        if (((Fragment)selectionFragment).getActivity() != null && FragmentHelper.isShowing(((CommonFragment)selectionFragment).mActivity, VideoPressFragment.class)) {
          FragmentHelper.removeAt(((CommonFragment)selectionFragment).mActivity, VideoPressFragment.class, UriUtils.getScreenWidth(selectionFragment.mContext) / 2, UriUtils.getScreenHeight(selectionFragment.mContext) / 2);
          return;
        }
        break;
      case 1:
        // The listener registered on the group view must be the ImageCollageFragment; a listener
        // of any other type fails the cast below.
        GallerySelectListener selectListener = ((GalleryMultiSelectGroupView.SelectionListener)this.target).groupView.selectListener;
        if (selectListener != null) {
          ImageCollageFragment collageFragment = (ImageCollageFragment)selectListener;
          if (((Fragment)collageFragment).getActivity() != null && FragmentHelper.isShowing(collageFragment.mActivity, OverlayFragment.class)) {
            FragmentHelper.removeAt(collageFragment.mActivity, OverlayFragment.class, UriUtils.getScreenWidth(collageFragment.mContext) / 2, UriUtils.getScreenHeight(collageFragment.mContext) / 2);
          }
        }
        break;
      case 2:
        Future future = (Future)this.target;
        // A task already finished or cancelled is left alone; otherwise cancel(true) also
        // interrupts the thread running it.
        if (!future.isCancelled() && !future.isDone()) {
          future.cancel(true);
          return;
        }
        break;
      case 3:
        PendingRequest pendingRequest = (PendingRequest)this.target;
        RequestQueue.getInstance().cancel(pendingRequest.request);
        // The field is cleared after cancelling, so the pending request no longer refers to the
        // cancelled request.
        pendingRequest.request = null;
        break;
      case 4:
        MainActivity mainActivity = (MainActivity)this.target;
        com.facebook.imageutils.c.Y(mainActivity, "pro_unavailable_popup", "cancel");
        break;
      case 5:
        ((VideoEditActivity)this.target).runPendingUpdate();
        break;
      case 6:
        VideoResultActivity resultActivity = (VideoResultActivity)this.target;
        // The video path is filled only when missing: it is taken from mediaInfo, which is loaded
        // first with handleMediaInfo(true) if it is absent.
        if (resultActivity.videoPath == null) {
          if (resultActivity.mediaInfo == null) {
            resultActivity.handleMediaInfo(true);
          }

          resultActivity.videoPath = resultActivity.mediaInfo.path;
        }

        // Takes the frame at time 0, sized to the preview view's layout width and height. A null
        // bitmap is reported through handleMediaInfo(false), and nothing is posted to the UI
        // thread.
        Bitmap previewBitmap = FrameExtractor.extract(resultActivity.videoPath, 0L, resultActivity.previewView.getLayoutParams().width, resultActivity.previewView.getLayoutParams().height, true);
        if (previewBitmap == null) {
          resultActivity.handleMediaInfo(false);
          return;
        }

        resultActivity.previewBitmap = previewBitmap;
        ((Activity)resultActivity).runOnUiThread(new MainThreadRunnable(resultActivity, 5));
        break;
      case 7:
        View hiddenView = (View)this.target;
        // The value 4 is View.INVISIBLE: the view stops drawing but keeps its layout space, unlike
        // GONE.
        hiddenView.setVisibility(4);
        break;
      case 8:
        ImageTextFragment textFragment = (ImageTextFragment)this.target;
        // Switches the text panel to its alignment page, pager item 2, with only the alignment
        // button selected. It then hides the keyboard and the switch panel so the pager is what
        // shows.
        ViewUtils.setVisible(textFragment.mViewPager, true);
        ((View)textFragment.mKeyboardBtn).setSelected(false);
        ((View)textFragment.mFontBtn).setSelected(false);
        ((View)textFragment.mColorBtn).setSelected(false);
        ((View)textFragment.mTextAlignBtn).setSelected(true);
        textFragment.mViewPager.setCurrentItem(2);
        KPSwitchConflictUtil.hidePanelAndKeyboard(textFragment.mPanelRoot);
        break;
      case 9:
        TabLayoutUtils.updateTabs(((PipSpeedFragment)this.target).mTabLayout);
        break;
      case 10:
        ReverseFragment reverseFragment = (ReverseFragment)this.target;
        ((ReversePresenter)((MvpFragment)reverseFragment).mPresenter).startReverse(true);
        break;
      case 11:
        VideoDetailsFragment detailsFragment = (VideoDetailsFragment)this.target;
        TextView progressView = detailsFragment.mPreviewPlayProgress;
        int durationWidth = detailsFragment.mPreviewPlayDuration.getWidth();
        // Widens the progress label to the duration label's width plus 6 dp. For example, if
        // dpToPx returns 18 for 6 dp, a 120 px duration label gives a 138 px progress label.
        progressView.setWidth(UriUtils.dpToPx(((CommonFragment)detailsFragment).mContext, 6.0F) + durationWidth);
        break;
      case 12:
        DraftAnimatorListener draftItemListener = (DraftAnimatorListener)this.target;
        VideoDraftFragment draftFragment = draftItemListener.fragment;
        DraftListPresenter draftPresenter = (DraftListPresenter)((MvpFragment)draftFragment).mPresenter;
        // The adapter's data is copied into a new ArrayList, so the presenter receives a list
        // separate from the one the adapter holds, together with its own current state.
        draftPresenter.updateDrafts(new ArrayList(((BaseQuickAdapter)draftItemListener.fragment.draftAdapter).getData()), draftPresenter.currentState);
        break;
      case 13:
        ((VideoNormalSpeedFragment)this.target).mSpeedTextView.setVisibility(0);
        break;
      case 14:
        VideoTextFragment videoTextFragment = (VideoTextFragment)this.target;
        // Stays 0 unless both a drag view and a selected text item exist, and then nothing moves.
        int offset = 0;
        if (videoTextFragment.dragLayout.getDragView() != null) {
          int dragTop = videoTextFragment.dragLayout.getDragView().getTop();
          int visibleHeight;
          // visibleHeight runs from the drag view's top down to the top of the bottom panel when
          // the panel is visible (0 is VISIBLE), or down to the layout's bottom otherwise.
          if (((View)videoTextFragment.bottomPanel).getVisibility() == 0) {
            visibleHeight = (videoTextFragment.dragLayout.getBottom() - ((View)videoTextFragment.bottomPanel).getHeight() - dragTop);
          } else {
            visibleHeight = (videoTextFragment.dragLayout.getBottom() - dragTop);
          }

          VideoTextPresenter textPresenter = (VideoTextPresenter)((MvpFragment)videoTextFragment).mPresenter;
          TextItem selectedItem = ((EditPresenter)textPresenter).itemManager.getSelectedItem();
          if (selectedItem != null) {
            RectF itemBounds = ((BorderItem)selectedItem).getBounds();
            // Amount by which the selected item reaches below the visible area.
            offset = (int)(Math.min(((BaseItem)selectedItem).bottomLimit, itemBounds.bottom) - visibleHeight);
          }
        }

        // Only a positive overlap moves the view. For example, a layout bottom of 1800, a visible
        // panel 600 high and a drag top of 400 give 800; an item bottom of 950 under a limit of
        // 1000 then gives 150, so the drag view moves by -150.
        if (offset > 0) {
          videoTextFragment.dragLayout.moveDragView(-offset);
        }
        break;
      case 15:
        TabLayout tabLayout = ((StoreStickerFragment)this.target).mTabLayout;

        // Sets View's PFLAG3_IS_LAID_OUT flag on the tab layout via reflection.
        try {
          // The flag's value is read from the static field and ORed into the view's current flags,
          // so the other bits survive. Any reflection failure, such as a missing field, is printed
          // and leaves the view unchanged.
          Field flagsField = View.class.getDeclaredField("mPrivateFlags3");
          flagsField.setAccessible(true);
          Field laidOutField = View.class.getDeclaredField("PFLAG3_IS_LAID_OUT");
          laidOutField.setAccessible(true);
          flagsField.set(tabLayout, (Integer)laidOutField.get(View.class) | (Integer)flagsField.get(tabLayout));
        } catch (Throwable e) {
          e.printStackTrace();
        }
        break;
      case 16:
        CurveSpeedView curveSpeedView = (CurveSpeedView)this.target;
        // Points are generated only while the list is empty: pointCount points spread evenly
        // across contentWidth at half the content height, shifted by offsetX and offsetY. With a
        // width of 600 and 5 points the step is 150, giving x values of 0, 150, 300, 450 and 600
        // plus offsetX.
        if (curveSpeedView.points.isEmpty()) {
          float step = curveSpeedView.contentWidth * 1.0F / (float)(curveSpeedView.pointCount - 1);

          for(int index = 0; index < curveSpeedView.pointCount; index++) {
            PointF point = new PointF();
            point.x = step * (float)index + curveSpeedView.offsetX;
            point.y = curveSpeedView.contentHeight / 2.0F + curveSpeedView.offsetY;
            curveSpeedView.points.add(point);
          }
        }
        break;
      case 17:
        VideoTimeSeekBar timeSeekBar = (VideoTimeSeekBar)this.target;
        TimeSeekBarTask loadTask = new TimeSeekBarTask(timeSeekBar);
        // The task is stored on the seek bar before it starts, so the seek bar already holds it
        // while it runs on the default executor with no parameters.
        timeSeekBar.loadTask = loadTask;
        Void[] params = new Void[0];
        ((BackgroundTask)loadTask).executeOn(BackgroundTask.DEFAULT_EXECUTOR, params);
        break;
      case 18:
        StatePresenter statePresenter = (StatePresenter)this.target;
        // Follow-up work, a TaskDispatchRunnable of kind 12, is posted to the presenter's handler
        // only while the presenter is not released and the local material store is initialized.
        // Otherwise this run ends without retrying.
        if (!statePresenter.released && LocalMaterialStore.getInstance(((BasePresenter)statePresenter).context).isInitialized()) {
          ((BasePresenter)statePresenter).handler.post(new TaskDispatchRunnable(statePresenter, 12));
        }
        break;
      case 19:
        PlaybackPresenter playbackPresenter = (PlaybackPresenter)this.target;
        // Starts playback only when the player is not already playing; a playing player is left
        // alone.
        if (!((BaseVideoPresenter)playbackPresenter).player.isPlaying()) {
          ((BaseVideoPresenter)playbackPresenter).player.play();
          return;
        }
        break;
      case 20:
        ClipPresenter clipPresenter = (ClipPresenter)this.target;
        ((EditPresenter)clipPresenter).refresh(false);
        break;
      case 21:
        TimelineSeekBar timelineSeekBar = (TimelineSeekBar)this.target;
        timelineSeekBar.delegate.stopScroll();
        ((TimelineDelegate)timelineSeekBar.delegate).invalidateLayout();
        break;
      case 22:
        ((ConfigLoader)this.target).load();
        break;
      case 23:
        ConfigUpdater.applyUpdate((ConfigUpdater)this.target);
        break;
      case 24:
        AdSession adSession = (AdSession)this.target;
        adSession.dispatcher.post(new e0(adSession, 12));
        break;
      case 25:
        DashMediaSource.a((DashMediaSource)this.target);
        break;
      case 26:
        SphericalGLSurfaceView.b((SphericalGLSurfaceView)this.target);
        break;
      // Any kind above 26 lands here, so a wrong kind fails the cast unless the target happens to
      // be a StarsRatingView.
      default:
        StarsRatingView.a((StarsRatingView)this.target);
        return;
    }

  }
}
