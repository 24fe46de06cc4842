/*
 * Runs one small deferred action picked by an integer kind against a target object given at
 * construction. run() casts the target to the type that kind expects and acts on it: refreshing or
 * switching views, recording events, retrying reverse transcoding, releasing GL filters,
 * re-posting a playback position poll, or starting the next pending cutout task. The kind and
 * target must match, since a wrong pair fails with a ClassCastException at the cast. Every kind
 * outside 0 to 22 falls to the default branch, which treats the target as a seek bar.
 */
package app.actions;

import android.content.Context;
import android.widget.Toast;

import com.camerasideas.instashot.FirebaseRemoteConfigWrapper;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.VideoResultActivity;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.image.ImageStickerEditFragment;
import com.camerasideas.instashot.fragment.image.ImageTextFragment;
import com.camerasideas.instashot.fragment.video.PipChromaFragment;
import com.camerasideas.instashot.fragment.video.ReverseFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoTextFragment;
import com.camerasideas.instashot.fragment.video.VideoTrackFragment;
import com.camerasideas.instashot.widget.TipsPopup;
import com.my.target.common.MyTargetManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.views.YouTubePlayerSeekBar;

import app.ui.callbacks.MvpFragment;

import app.ui.callbacks2.ImageEffectCallback;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;

import app.ui.handlers.VideoAIEffectCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.loader.UiActionRunnable;

import app.draft.FilterProxy;
import app.draft.FilterReleasedRunnable;
import app.draft.DraftPresenter;
import app.draft.FilterReleaseTask;

import utils.UiThreadHelper;
import app.util.Logger2;

import stickers.StickerEditPresenter;

import app.cutout.CutoutProcessor;
import cutout.CacheManager;
import cutout.EffectCutoutTaskManager;

import app.loader2.ReversePresenter;
import app.loader2.EditingPresenter;
import app.loader2.VideoPreviewPresenter;
import app.loader2.ReverseHelper;

import app.ui.ViewUtils;

import app.render.TextureFrameBuffer;
import app.render.FrameBufferCache;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import effects.FilterSet;

import app.media.MediaClip;

import controllers.TaskController;

import playback.RenderController;

import com.camerasideas.instashot.cutout.CutoutTask;

public final class UiActionTask implements Runnable {
    /**
     * Picks the branch taken in run(); fixed for the life of the task, so each instance always
     * performs the same action.
     */
    public final int kind;
    /**
     * Object the action works on; its runtime type must be exactly what the branch for kind casts
     * it to.
     */
    public final Object target;
    public UiActionTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        int kind = this.kind;
        // Only case 19 uses these two locals: removePending stays true unless the manager is
        // already processing, and nextTask holds the last pending cutout task found.
        boolean removePending = true;
        CutoutTask nextTask = null;
        switch (kind) {
            case 0:
                final DirectoryListDelegate delegate = (DirectoryListDelegate) this.target;
                // Skipped when either the layout or the adapter is null; otherwise the list height
                // is sized from the adapter's item count.
                if (delegate.mDirectoryListLayout != null && delegate.mDirectoryAdapter != null) {
                    delegate.mDirectoryListLayout.setListHeight(delegate.mDirectoryAdapter.getItemCount());
                }
                return;
            case 1:
                final TaskController controller = (TaskController) this.target;
                // Cancels the running task, if any, and clears the reference, so a second run
                // finds null and does nothing.
                if (controller.mRunningTask != null) {
                    controller.mRunningTask.cancel();
                    controller.mRunningTask = null;
                }
                return;
            case 2:
                final FirebaseRemoteConfigWrapper.FetchListener fetchListener = (FirebaseRemoteConfigWrapper.FetchListener) this.target;
                Toast.makeText(FirebaseRemoteConfigWrapper.getContext(fetchListener.wrapper),
                        "Fetch and activate succeeded",
                        Toast.LENGTH_SHORT).show();
                return;
            case 3:
                final MainActivity mainActivity = (MainActivity) this.target;
                com.facebook.imageutils.c.Y(mainActivity, "pro_unavailable_popup", "cancel");
                return;
            case 4:
                final VideoResultActivity resultActivity = (VideoResultActivity) this.target;
                // Saving is restarted through the presenter first, so updateSavingViews runs after
                // the restart has been requested.
                resultActivity.mPresenter.restartSaving();
                resultActivity.updateSavingViews();
                return;
            case 5:
                final ImageDraftFragment draftFragment = (ImageDraftFragment) this.target;
                Object tag = draftFragment.mDraftEditLayout.getTag();
                // The edit layout's tag carries the draft position; a null or non-Integer tag
                // skips the whole action and leaves the edit layout shown.
                if (tag instanceof Integer) {
                    DraftPresenter presenter = draftFragment.mPresenter;
                    // The presenter gets a copy of the adapter's data plus a one-element position
                    // set, e.g. tag 3 gives {3}, so only that draft is handled before the edit
                    // layout is hidden.
                    ArrayList newlist = new ArrayList<>(draftFragment.draftAdapter.getData());
                    int pos = (Integer) tag;
                    HashSet<Integer> positions = new HashSet<>();
                    positions.add(pos);
                    presenter.handleSelectedDrafts(newlist, positions);
                    draftFragment.hideEditLayout();
                }
                return;
            case 6:
                final ImageEffectCallback effectCallback = (ImageEffectCallback) this.target;
                // The loading indicator is hidden before every effect item is redrawn.
                effectCallback.fragment.showLoading(false, null);
                effectCallback.fragment.mEffectAdapter.notifyDataSetChanged();
                return;
            case 7:
                final ImageStickerEditFragment stickerFragment = (ImageStickerEditFragment) this.target;
                StickerEditPresenter presenter = stickerFragment.mPresenter;
                // keep a copy of the item as it was before editing started
                if (presenter.mBackupItem == null) {
                    try {
                        if (presenter.mEditItem != null) {
                            presenter.mBackupItem = presenter.mEditItem.clone();
                        }
                    } catch (CloneNotSupportedException e) {
                        // A clone failure is only printed; mBackupItem stays null and the method
                        // returns normally.
                        e.printStackTrace();
                    }
                }
                return;
            case 8:
                final ImageTextFragment textFragment = (ImageTextFragment) this.target;
                // Shows the pager on page 1 with only the font button selected, then opens the
                // panel through KPSwitchConflictUtil.
                ViewUtils.setVisible(textFragment.mViewPager, true);
                textFragment.mKeyboardBtn.setSelected(false);
                textFragment.mColorBtn.setSelected(false);
                textFragment.mFontBtn.setSelected(true);
                textFragment.mTextAlignBtn.setSelected(false);
                textFragment.mViewPager.setCurrentItem(1);
                KPSwitchConflictUtil.showPanel(textFragment.mPanelRoot);
                return;
            case 9:
                final PipChromaFragment chromaFragment = (PipChromaFragment) this.target;
                chromaFragment.refreshChromaViews();
                return;
            case 10:
                final ReverseFragment reverseFragment = (ReverseFragment) this.target;
                reverseFragment.showErrorLayout(false);
                // Retries reversal through the presenter's helper: state goes back to 0, the
                // transcoder is reset and progress is reported as 0 before the old run is released
                // and transcoding starts again.
                ReverseHelper reverseHelper = ((ReversePresenter) ((MvpFragment) reverseFragment).mPresenter).mReverseHelper;
                reverseHelper.mState = 0;
                reverseHelper.mTranscoder.reset();
                reverseHelper.mProgressListener.onProgress(0.0F);
                reverseHelper.release();
                reverseHelper.startTranscoding();
                Logger2.log(6, "ReverseHelper", "reverse retry");
                // mCanceled is cleared only after startTranscoding has been called.
                reverseHelper.mCanceled = false;
                com.facebook.imageutils.c.Y(reverseHelper.context, "clip_reversecoding_issue", "precode_click_retry");
                Logger2.log(6, "ReversePresenter", "retry transcoding");
                return;
            case 11:
                final VideoAIEffectCallback aiEffectCallback = (VideoAIEffectCallback) this.target;
                aiEffectCallback.fragment.showLoading(false, null);
                aiEffectCallback.fragment.mAdapter.notifyDataSetChanged();
                return;
            case 12:
                final VideoDraftFragment draftListFragment = (VideoDraftFragment) this.target;
                VideoDraftFragment.refreshDrafts(draftListFragment);
                return;
            case 13:
                final VideoTextFragment videoTextFragment = (VideoTextFragment) this.target;
                Logger2.log(6, "VideoTextFragment", "showAnimationLayout");
                // Same panel switch as case 8 but for video text: only the animation button is
                // selected, page 3 is shown, and the presenter leaves edit mode once the panel is
                // open.
                ViewUtils.setVisible(videoTextFragment.mViewPager, true);
                videoTextFragment.mTextKeyboardBtn.setSelected(false);
                videoTextFragment.mTextColorBtn.setSelected(false);
                videoTextFragment.mTextFontBtn.setSelected(false);
                videoTextFragment.mTextAlignBtn.setSelected(false);
                videoTextFragment.mTextAnimationBtn.setSelected(true);
                videoTextFragment.mViewPager.setCurrentItem(3);
                KPSwitchConflictUtil.showPanel(videoTextFragment.mPanelRoot);
                videoTextFragment.mPresenter.setEditMode(false);
                return;
            case 14:
                final VideoTrackFragment trackFragment = (VideoTrackFragment) this.target;
                trackFragment.updateTrackLayout();
                return;
            case 15:
                final TipsPopup.DismissAction dismissAction = (TipsPopup.DismissAction) this.target;
                TipsPopup.dismiss(dismissAction.popup);
                return;
            case 16:
                final FilterReleaseTask releaseTask = (FilterReleaseTask) this.target;
                FilterProxy filterProxy = releaseTask.mFilterProxy;
                // mReleased makes the release happen at most once; a second run skips every
                // destroy call but still posts the released notification below.
                if (!filterProxy.mReleased) {
                    filterProxy.mReleased = true;
                    // Each of the four filters in the set is destroyed if present, then the set
                    // reference is dropped so it is not reused.
                    FilterSet filterSet = filterProxy.mFilterSet;
                    if (filterSet != null) {
                        GPUImageFilter oesFilter = filterSet.oesFilter;
                        if (oesFilter != null) {
                            oesFilter.destroy();
                        }
                        GPUImageFilter errorFilter = filterSet.errorFilter;
                        if (errorFilter != null) {
                            errorFilter.destroy();
                        }
                        GPUImageFilter mediumFilter = filterSet.mediumFilter;
                        if (mediumFilter != null) {
                            mediumFilter.destroy();
                        }
                        GPUImageFilter largeFilter = filterSet.largeFilter;
                        if (largeFilter != null) {
                            largeFilter.destroy();
                        }
                        filterProxy.mFilterSet = null;
                    }

                    // The proxy's own frame buffer, filter and output filter are released next,
                    // each only when non-null.
                    TextureFrameBuffer frameBuffer = filterProxy.mFrameBuffer;
                    if (frameBuffer != null) {
                        frameBuffer.release();
                    }

                    GPUImageFilter filter = filterProxy.mFilter;
                    if (filter != null) {
                        filter.destroy();
                    }
                    if (filterProxy.mOutputFilter != null) {
                        filterProxy.mOutputFilter.destroy();
                    }
                    // Last, the frame buffer cache for the proxy's context is cleared.
                    FrameBufferCache.getInstance(filterProxy.mContext).clear();
                }
                EditingPresenter editPresenter = releaseTask.mPresenter;
                // The presenter is notified on the UI thread whether or not this run released
                // anything.
                UiThreadHelper.post(new FilterReleasedRunnable(editPresenter));
                return;
            case 17:
                final RenderController renderController = (RenderController) this.target;
                // The render flag is only set when a renderer exists; without one the request is
                // dropped, not kept for later.
                if (renderController.mRenderer != null) {
                    renderController.mRenderRequested = true;
                }
                return;
            case 18:
                final VideoPreviewPresenter previewPresenter = (VideoPreviewPresenter) this.target;
                // Reads the player position, passes it to the view, then checks whether playback
                // should pause at the clip end.
                long relativePosition = previewPresenter.mVideoPlayer.getCurrentPosition();
                previewPresenter.view.updatePlayPosition(relativePosition);
                MediaClip clip = previewPresenter.getCurrentClip();
                // pause once playback is within 15 ms of the clip's end
                if (clip != null) {
                    if (!clip.isLooping() && previewPresenter.mPauseAtEnd) {
                        // Positions are in microseconds: 15 ms is 15000 us, so with endTime
                        // 10000000 the pause happens from position 9985000 on. mPauseAtEnd is
                        // cleared so the pause fires once.
                        if (relativePosition - clip.endTime >= -TimeUnit.MILLISECONDS.toMicros(15L)) {
                            previewPresenter.mPauseAtEnd = false;
                            previewPresenter.mVideoPlayer.pause();
                        }
                    }
                }

                // Re-posts mPositionUpdater with a 15 ms delay, so the poll repeats about every 15
                // ms, also after the pause above.
                previewPresenter.handler.postDelayed(previewPresenter.mPositionUpdater, 15L);
                return;
            case 19:
                final EffectCutoutTaskManager manager = (EffectCutoutTaskManager) this.target;
                CacheManager cacheManager = manager.mCacheManager;
                //Get the last pending task
                synchronized (cacheManager.mPendingTasks) {
                    // The values are copied under the lock and the last one is taken from that
                    // snapshot; with an empty map nextTask stays null and nothing else happens.
                    ArrayList<CutoutTask> tasks = new ArrayList<>(cacheManager.mPendingTasks.values());
                    if (!tasks.isEmpty()) {
                        nextTask = tasks.get(tasks.size() - 1);
                    }
                }
                if (nextTask != null) {
                    // If the manager is still processing, the task stays pending for a later run.
                    // Otherwise it becomes the current task, is recorded as running, state is
                    // saved, the listener is told it started, and the work goes to the executor.
                    if (manager.isProcessing()) {
                        removePending = false;
                    } else {
                        manager.mCurrentTask = nextTask;
                        manager.mCacheManager.setRunningTask(nextTask);
                        manager.mCacheManager.saveState();
                        manager.mListener.onTaskStart(manager.mCurrentTask);
                        manager.mExecutor.execute(new UiActionRunnable(manager, 15));
                    }
                    if (removePending) {
                        synchronized (cacheManager.mPendingTasks) {
                            // Removal matches on task id rather than map key and stops at the
                            // first match; the lock is taken again because the map may have
                            // changed since the snapshot.
                            for (Map.Entry entry : (Set<Map.Entry>) (Set) cacheManager.mPendingTasks.entrySet()) {
                                if (((CutoutTask) entry.getValue()).getId().equals(nextTask.getId())) {
                                    cacheManager.mPendingTasks.remove(entry.getKey());
                                    break;
                                }
                            }
                        }
                        Logger2.log(4, "EffectCutoutTaskManager",
                                "removePendingTask pending task size = " + cacheManager.mPendingTasks.size());
                    }
                }
                return;
            case 20:
                final CutoutProcessor processor = (CutoutProcessor) this.target;
                CutoutProcessor.release(processor);
                return;
            case 21:
                final androidx.fragment.app.FragmentActivity ratingHost = (androidx.fragment.app.FragmentActivity) this.target;
                com.facebook.imageutils.c.Y(ratingHost, "rating_card_old", "cancel");
                return;
            case 22:
                final Context context = (Context) this.target;
                MyTargetManager.a(context);
                return;
            default:
                // Every kind not handled above ends here, including any unexpected value, and
                // clears the seek bar's text.
                final YouTubePlayerSeekBar seekBar = (YouTubePlayerSeekBar) this.target;
                seekBar.i.setText("");
                return;
        }
    }
}
