/*
 * Runs one of many single-object UI and background actions chosen by a mode, so one Runnable class
 * can be posted to handlers, views and executors. run() switches on the mode, casts the stored
 * target to the type that branch needs, and acts on it. The branches range from small view updates
 * (visibility, keyboard, selection, flags) to longer flows: opening the main screen's pending
 * entry, adding a placeholder draft fragment once, animating a toolbar in, saving audio with a
 * retry and failure reporting, and initialising the performance transport before draining its
 * queued events. A target whose type does not match its mode throws ClassCastException when run()
 * executes.
 */
package app.loader;

import app.nav.FragmentHelper;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.applovin.exoplayer2.b.c0_2;
import com.camerasideas.graphicproc.graphicsitems.ItemView;
import com.camerasideas.instashot.AbstractEditActivity;
import com.camerasideas.instashot.HostActivity;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.ViewVisibilityTask;
import com.camerasideas.instashot.fragment.image.ImageFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoPiplineFragment;
import com.camerasideas.instashot.videoengine.VideoEditor;
import com.camerasideas.instashot.widget.TimelineScaleView;

import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.rx.android.MainSchedulers;

import app.playback.PlaybackController;
import app.task.Cancellable;
import app.ui.update.PendingUpdate;

import app.ui.handlers.ToolbarAnimatorListener;
import app.ui.handlers.PendingUiUpdate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import app.disklru.ConsumerTask;

import app.task2.ResourceHelper;


import util.FileUtils;
import app.util.Logger2;

import app.loader2.EditPresenter;
import app.presenter.BasePresenter;
import app.loader2.BaseVideoPresenter;

import app.ui.UriUtils;
import app.ui.ViewHolderRemover;
import app.ui.SaveAudioEvent;
import app.ui.callbacks.PlaceholderDraftFragment;
import cutout.EffectCutoutTaskManager;

import app.tasks.LocalMaterialStore;
import app.tasks.StoreInfoTask;

import app.media.MediaEditView;
import app.queue.QueueWorker;
import app.saver.AudioSaver;
import app.selection.SelectionHelper;

import perf.appstate.AppStateMonitor;
import perf.config.ConfigResolver;
import perf.config.LogSourceFlag;
import perf.proto.AndroidInfo;
import perf.proto.AppInfo;
import perf.transport.LogTransport;
import perf.transport.PendingEvent;
import perf.transport.PerfTransport;
import perf.transport.RateLimiter;
import perf.util.OptionalValue;
import perf.util.Rate;

import platform.core.AppInstance;
import platform.inject.Provider;
import platform.protobuf.GeneratedMessage;
import platform.transport.EventTransportFactory;

public final class UiActionRunnable implements Runnable {
    /**
     * Selects the branch; 0 to 18 have their own case and any other value falls to the default
     * branch.
     */
    public final int mode;
    public final Object target;

    public UiActionRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Marks the item view as changed only when it has a current item.
                ItemView this_ = (ItemView) this.target;
                if (this_.mCurrentItem != null) {
                    this_.mItemChanged = true;
                }
                return;
            }
            case 1: {
                // Cancels the controller's pending task, if there is one.
                PlaybackController this_ = (PlaybackController) this.target;
                Cancellable task = this_.mTask;
                if (task != null) {
                    task.cancel();
                }
                return;
            }
            case 2:
                ((PendingUpdate) this.target).apply();
                return;
            case 3: {
                // Shows the soft keyboard for the activity's edit text.
                KeyboardUtil.showKeyboard(((AbstractEditActivity) this.target).mEditTextView);
                return;
            }
            case 4: {
                // Refreshes the main screen, starts a background load of store info when the
                // material store asks for it, shows the guide if needed, and then opens the entry
                // matching the pending view id.
                final MainActivity this_ = (MainActivity) this.target;
                String[] permissions = MainActivity.PERMISSIONS;
                this_.refreshState();
                this_.refreshLayout();
                final LocalMaterialStore store = LocalMaterialStore.getInstance(this_);
                if (store.mShouldLoad) {
                    StoreInfoTask task = new StoreInfoTask(store, 0);
                    // The store info is loaded on a background scheduler and its result is
                    // delivered on the main thread to the consumer task.
                    new FromCallableStream<>(task).subscribeOn(WorkerSchedulers.BACKGROUND)
                            .observeOn(MainSchedulers.mainThread()).subscribe(new ConsumerTask(store, 7));
                }

                if (this_.shouldShowGuide()) {
                    this_.showGuide();
                }

                final int viewId = this_.mPendingViewId;
                // Zero means no pending entry; an id that matches none of the four cases does
                // nothing.
                if (viewId != 0) {
                    switch (viewId) {
                        case 2131362246: {
                            this_.openVideoEntry();
                            return;
                        }
                        case 2131362247: {
                            this_.openPhotoEntry();
                            return;
                        }
                        case 2131362248: {
                            this_.openCollageEntry();
                            return;
                        }
                        case 2131363644: {
                            this_.openDraftEntry();
                            return;
                        }
                    }
                }
                return;
            }
            case 5: {
                // Adds the placeholder draft fragment once: only when it is not already present
                // and the "PlaceholderDraft" preference is true.
                androidx.fragment.app.FragmentActivity activity = (VideoEditActivity) this.target;
                Objects.requireNonNull(activity);
                if (FragmentHelper.findFragment(activity, PlaceholderDraftFragment.class) == null
                        && ResourceHelper.getPreferences(activity).getBoolean("PlaceholderDraft", false)) {
                    try {
                        // The preference is cleared before the transaction, so a transaction that
                        // throws is not retried on a later run; the exception is only printed.
                        ResourceHelper.putBoolean(activity, "PlaceholderDraft", false);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                        transaction.doAddOp(2131362750, Fragment.instantiate(activity, PlaceholderDraftFragment.class.getName()),
                                PlaceholderDraftFragment.class.getName(), 1);
                        transaction.addToBackStack(PlaceholderDraftFragment.class.getName());
                        transaction.commit();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                return;
            }
            case 6:
                ((HostActivity) ((ViewVisibilityTask) this.target).mHost).mOverlayView.setVisibility(8);
                return;
            case 7:
                ((ImageFilterFragment) this.target).mAdjustSeekBar.setVisibility(0);
                return;
            case 8:
                ((PendingUiUpdate) this.target).execute();
                return;
            case 9:
                ((AnimationDrawable) this.target).start();
                return;
            case 10: {
                // Slides the toolbar in after its tools fade in. The start offset centres one 54
                // dp item and then shifts left by half the width beyond eight items and the 1 dp
                // gap. Example with 3x density (item 162 px, gap 3 px): a 1080 px content width
                // gives 540 - 81 - 0 = 459; a 1500 px width gives 750 - 81 - 100.5 = 568.5.
                VideoPiplineFragment this_ = (VideoPiplineFragment) this.target;
                int layoutMode = VideoPiplineFragment.sLayoutMode;
                final int gap = UriUtils.dp2px(this_.mContext, 1.0F);
                final int itemWidth = UriUtils.dp2px(this_.mContext, 54.0F);
                final float startX = (float) this_.mContentWidth / 2.0f - (float) itemWidth / 2.0f
                        - (float) Math.max(0, this_.mContentWidth - itemWidth * 8 - gap) / 2.0f;
                this_.mToolBarLayout.setTranslationX(startX);
                final AnimatorSet toolbarAnimation = new AnimatorSet();
                final AnimatorSet.Builder play = toolbarAnimation.play(ObjectAnimator.ofFloat(this_.mToolBarLayout,
                        View.TRANSLATION_X, new float[]{startX, 0.0f}).setDuration(300L));
                final ArrayList<Animator> list = new ArrayList<>();
                for (final View view : this_.mToolViews) {
                    list.add(ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f}));
                }
                final AnimatorSet fade = new AnimatorSet();
                fade.setDuration(400L);
                fade.playTogether(list);
                // play.after(fade) makes the 300 ms slide begin only once the 400 ms fade of every
                // tool view has ended.
                play.after(fade);
                toolbarAnimation.addListener(new ToolbarAnimatorListener(this_));
                toolbarAnimation.start();
                return;
            }
            case 11: {
                // Saves the audio, retries once after a suspended save, checks the output file and
                // reports the outcome; release() in the finally block runs on every path,
                // including early returns and exceptions.
                final AudioSaver this_ = (AudioSaver) this.target;
                Objects.requireNonNull(this_);
                try {
                    com.facebook.imageutils.c.Y(this_.mContext, "SaveAudio_Start", "");
                    int result = this_.saveAudio();
                    // A result of -2 is logged as a suspended save; the partial output file is
                    // deleted before the single retry.
                    if (result == -2) {
                        Logger2.log(6, "AudioSaver", "ERROR_SAVE_SUSPENDED");
                        com.facebook.imageutils.c.Y(this_.mContext, "SaveAudioSuspendRetry", "");
                        FileUtils.delete(this_.mSaveParams.audioPath);
                        result = this_.saveAudio();
                        if (result > 0) {
                            com.facebook.imageutils.c.Y(this_.mContext, "SaveAudioSuspendRetrySuccess", "");
                        } else {
                            com.facebook.imageutils.c.Y(this_.mContext, "SaveAudioSuspendRetryFailed", "");
                        }
                    }
                    // A cancelled save returns without reporting failure and logs the progress as
                    // a percentage: progress 2,500,000 of duration 10,000,000 logs 25.
                    if (this_.mState == 8) {
                        Logger2.log(6, "AudioSaver", "STATE_SAVE_CANCELLED");
                        com.facebook.imageutils.c.Y(this_.mContext, "SaveAudioCancelled",
                                "" + (int) (this_.mProgress * 100L / this_.mSaveParams.duration));
                        return;
                    }
                    // A positive result whose output cannot be read back as media is turned into
                    // failure code -6146.
                    if (result > 0 && VideoEditor.loadMediaInfo(this_.mContext, this_.mSaveParams.audioPath) == null) {
                        Logger2.log(6, "AudioSaver", "ERROR_SAVE_AUDIO_BAD_FILE "
                                + FileUtils.getFileSize(this_.mSaveParams.audioPath) + ", mState=" + this_.mState);
                        result = -6146;
                    } else {
                        Logger2.log(6, "AudioSaver", "SaveAudioSuccess "
                                + FileUtils.getFileSize(this_.mSaveParams.audioPath) + ", mState=" + this_.mState);
                    }
                    if (result > 0) {
                        ResourceHelper.edit(this_.mContext).putBoolean("audiosavefinished", true);
                        com.facebook.imageutils.c.Y(this_.mContext, "SaveAudio_Success", "");
                    } else {
                        com.facebook.imageutils.c.Y(this_.mContext, "SaveAudio_Fail", "");
                    }
                    // Success returns here, so the failure message and event below are sent only
                    // for non-positive results.
                    if (result > 0) {
                        return;
                    }
                    ResourceHelper.setSaveResult(this_.mContext, result);
                    // The failure is stored in preferences and sent to the handler with arg1 -6145
                    // and the actual result in arg2.
                    final Message message = Message.obtain(this_.mHandler, 20482);
                    message.arg1 = -6145;
                    message.arg2 = result;
                    this_.mHandler.sendMessage(message);
                    try {
                        com.facebook.imageutils.c.W(new SaveAudioEvent());
                    } catch (Throwable ignored) {
                        // a failed event post does not affect the save result
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception is reported with the same message, with -6145 in both
                    // arguments.
                    this_.mHandler.sendMessage(Message.obtain(this_.mHandler, 20482, -6145, -6145));
                } finally {
                    this_.release();
                }
                return;
            }
            case 12: {
                final TimelineScaleView this_ = (TimelineScaleView) this.target;
                int scaleMode = TimelineScaleView.sScaleMode;
                // Content width is the view width times the scale, and the scroll offset keeps the
                // chosen ratio of the overflow. Example: scale 2 on a 500 px view gives 1000 px; a
                // start ratio of 0.25 gives offset 0.25 * (1000 - 500) = 125.
                this_.mContentWidth = (int) (this_.mScale * (float) this_.getMeasuredWidth());
                WeakHashMap viewMap = androidx.core.view.ViewCompat.sViewPropertyAnimatorMap;
                androidx.core.view.ViewCompat.postInvalidateOnAnimation(this_);
                if (this_.mFromStart) {
                    this_.mScrollOffset = (int) (this_.mStartRatio * (float) (this_.mContentWidth - this_.getMeasuredWidth()));
                } else {
                    this_.mScrollOffset = (int) (this_.mEndRatio * (float) (this_.mContentWidth - this_.getMeasuredWidth()));
                }
                return;
            }
            case 13: {
                final EditPresenter this_ = (EditPresenter) this.target;
                int lastPosition = EditPresenter.sLastPosition;
                ((SelectionHelper) ((MediaEditView) ((BasePresenter) this_).view).getSelectionHelper())
                        .setSelection(this_.mSelectedIndex);
                ((LoadingView) ((BasePresenter) this_).view).showLoading(false);
                return;
            }
            case 14:
                ((BaseVideoPresenter) this.target).mSeeking = false;
                return;
            case 15:
                EffectCutoutTaskManager.onDelayedRun((EffectCutoutTaskManager) this.target);
                return;
            case 16: {
                ViewHolderRemover this_ = (ViewHolderRemover) this.target;
                // Detaches the view holder's item view from its parent.
                this_.mParent.removeView(((RecyclerView.ViewHolder) this_.mHolder).itemView);
                return;
            }
            case 17:
                QueueWorker.process((QueueWorker) this.target);
                return;
            case 18: {
                // Initialises the performance transport in order: context and package name,
                // config, a rate limiter allowing 100 per 1 minute, the app state monitor, the log
                // transport, the monitor registration and the app info; queued events are drained
                // only at the end.
                PerfTransport this_ = (PerfTransport) this.target;
                AppInstance app = this_.app;
                app.ensureActive();
                this_.packageName = (this_.context = app.applicationContext).getPackageName();
                this_.config = ConfigResolver.getInstance();
                final Context appContext = this_.context;
                final TimeUnit minutes = TimeUnit.MINUTES;
                final Rate rate = new Rate(100L, 1L, minutes);
                this_.rateLimiter = new RateLimiter(appContext, rate);
                this_.appStateMonitor = AppStateMonitor.getInstance();
                Object transportLogger = LogTransport.logger;
                Provider<EventTransportFactory> provider = this_.transportFactoryProvider;
                ConfigResolver config = this_.config;
                Objects.requireNonNull(config);
                LogSourceFlag currentFlag = LogSourceFlag.instance;
                LogSourceFlag flag;
                // The log source flag is created lazily, once, under the class lock.
                synchronized (LogSourceFlag.class) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = new LogSourceFlag();
                    }
                    flag = LogSourceFlag.instance;
                }
                Objects.requireNonNull(flag);
                long longValue = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                Map<Long, String> logSources = LogSourceFlag.LOG_SOURCES;
                String logSource;
                // A remote "fpr_log_source" value that maps to a known name is used and cached on
                // the device; otherwise the cached name is used, and "FIREPERF" is the fallback
                // when none is cached.
                if (logSources.containsKey(longValue) && (logSource = logSources.get(longValue)) != null) {
                    config.deviceCache.putString("com.google.firebase.perf.LogSourceName", logSource);
                } else {
                    OptionalValue<String> cached = config.getDeviceCacheString(flag);
                    if (cached.isPresent()) {
                        logSource = cached.get();
                    } else {
                        logSource = "FIREPERF";
                    }
                }
                this_.logTransport = new LogTransport(provider, logSource);
                final AppStateMonitor monitor = this_.appStateMonitor;
                PerfTransport instance = PerfTransport.instance;
                final WeakReference reference = new WeakReference<>(instance);
                synchronized (monitor.clients) {
                    // The monitor gets a weak reference to the static PerfTransport instance, not
                    // to this_, and is updated under its clients lock.
                    monitor.clients.add(reference);
                }
                AppInfo.Builder infoBuilder = AppInfo.newBuilder();
                this_.applicationInfoBuilder = infoBuilder;
                app = this_.app;
                app.ensureActive();
                final String appId = app.options.applicationId;
                infoBuilder.copyOnWrite();
                AppInfo.setAppId(infoBuilder.instance, appId);
                final GeneratedMessage.Builder androidBuilder = AndroidInfo.newBuilder();
                final String packageName = this_.packageName;
                androidBuilder.copyOnWrite();
                AndroidInfo.setPackageName((AndroidInfo) androidBuilder.instance, packageName);
                androidBuilder.copyOnWrite();
                AndroidInfo.applySdkVersion((AndroidInfo) androidBuilder.instance);
                Context context = this_.context;
                String versionName = "";
                // The version name stays empty when the package is not found or has no version
                // name.
                try {
                    String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                    if (name != null) {
                        versionName = name;
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    // version name stays empty
                }
                androidBuilder.copyOnWrite();
                AndroidInfo.setVersionName((AndroidInfo) androidBuilder.instance, versionName);
                infoBuilder.copyOnWrite();
                AppInfo.setAndroidInfo(infoBuilder.instance, (AndroidInfo) androidBuilder.build());
                // isInitialized is set before the queue is drained; each non-null event polled
                // from the queue is submitted to the executor together with this transport.
                this_.isInitialized.set(true);
                while (!this_.pendingEvents.isEmpty()) {
                    PendingEvent event = this_.pendingEvents.poll();
                    if (event != null) {
                        this_.executor.execute(new c0_2(this_, event, 18));
                    }
                }
                return;
            }
            default:
                com.my.target.d2_2.b((com.my.target.d2_2) this.target);
                return;
        }
    }
}
