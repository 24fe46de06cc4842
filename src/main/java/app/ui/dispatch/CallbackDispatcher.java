/*
 * Adapter that lets one object serve as many different callbacks. Each instance wraps a target and
 * an int kind. Every interface method casts the target to the type its callback expects and
 * forwards the call to it, so a target of the wrong type fails with ClassCastException only when
 * that callback fires. kind chooses between target types in bindViews and run only; the other
 * methods ignore it. Whoever registers an instance must pair the target with the interface it is
 * registered as.
 */
package app.ui.dispatch;

import app.ui.callbacks.MvpFragment;

import app.presenter.BasePresenter;


import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.camerasideas.appwall.DirectoryListLayout;
import com.camerasideas.instashot.adapter.base.XBaseViewHolder;
import com.camerasideas.instashot.ai.line.GPUAIIllusionFilter;
import com.camerasideas.instashot.filter.ui.SeekBarWithTextView;
import com.camerasideas.instashot.fragment.image.ImageTextBorderFragment;
import com.camerasideas.instashot.fragment.image.ImageTextFragment;
import com.camerasideas.instashot.fragment.video.VideoAnimationFragment;
import com.camerasideas.instashot.fragment.video.VideoPickerFragment;
import com.camerasideas.instashot.fragment.video.animation.VideoTextAnimationFragment;
import com.camerasideas.instashot.widget.ColorPicker;
import com.camerasideas.startup.InitializeBillingTask;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.my.target.instreamads.InstreamAudioAd;
import com.my.target.l;
import com.my.target.o;
import com.my.target.r2;
import com.tencent.mmkv.MMKV;
import com.tokaracamara.android.verticalslidevar.AdsorptionSeekBar;
import com.unity3d.ads.R;

import app.color.ColorInfo;
import app.draft.DraftPresenter;
import app.loader.MediaLoader;
import app.loader2.TextAnimationPresenter;
import app.view.DraftView;
import app.presenter.TextBorderPresenter;
import app.ui.ItemBindHelper;
import app.ui.callbacks2.KeyboardShownTask;
import app.ui.callbacks2.TextStyleFragment;
import app.ui.handlers.SeekBarItemHolder;
import app.ui.handlers.SeekBarTextChangeListener;
import app.ui.holder.ItemLayoutBinder;
import app.ui.listener.OnActionListener;
import app.util.Logger2;

import java.util.List;

import xc.b;

public final class CallbackDispatcher implements MMKV.a_2, ItemBindHelper.Callback, OnActionListener, ColorPicker.OnColorSelectedListener, KeyboardUtil.OnKeyboardShowingListener, app.rx.functions.Action, DirectoryListLayout.OnExpandListener, SeekBarWithTextView.Listener, MediaLoader.Listener, PurchasesUpdatedListener, ListenerSet.Event, DrmSessionManagerProvider, SuccessContinuation, l.b {
    /**
     * Selects the branch in bindViews (1 or anything else) and in run (6, 9, 12 or anything else).
     */
    public final int kind;
    /**
     * Receiver of every forwarded call; its runtime type must fit the callback used, e.g. a String
     * in run's default branch.
     */
    public final Object target;

    public CallbackDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void a(o item, String value) {
        // item must be an r2 at run time, or the cast throws before anything is forwarded.
        InstreamAudioAd.a((InstreamAudioAd) this.target, (r2) item, value);
    }

    public final void onKeyboardShowing(boolean shown) {
        ImageTextFragment fragment = (ImageTextFragment) this.target;
        // Only a shown keyboard triggers the shown hook, the posted task, the flag and the task
        // delayed by 200 ms.
        if (shown) {
            fragment.onKeyboardShown();
            ((View) fragment.inputView).post(new KeyboardShownTask(fragment));
            fragment.keyboardShown = true;
            ((View) fragment.inputView).postDelayed(fragment.delayedTask, 200L);
        }
        // The selection is restored on both show and hide unless skipRestore is set.
        if (!fragment.skipRestore) {
            fragment.restoreSelection(fragment.lastSelection);
        }
    }

    @Override
    public final void b() {
        b.a((Context) this.target, "mmkv");
    }

    public final void bindViews(XBaseViewHolder holder) {
        switch (this.kind) {
            // Kind 1 binds the two adjust layouts into an ItemLayoutBinder; every other kind
            // treats the target as a seek-bar row.
            case 1: {
                ItemLayoutBinder binder = (ItemLayoutBinder) this.target;
                binder.primaryLayout = (ViewGroup) holder.getView(R.id.adjust_primary_layout);
                binder.secondaryLayout = (ViewGroup) holder.getView(R.id.adjust_secondary_layout);
                binder.initLayout(binder.primaryLayout);
                binder.initLayout(binder.secondaryLayout);
                return;
            }
            default: {
                SeekBarItemHolder item = (SeekBarItemHolder) this.target;
                item.seekBar = (AdsorptionSeekBar) holder.getView(R.id.adjust_seek);
                item.layout = (ViewGroup) holder.getView(R.id.adjust_row);
                item.valueText = (AppCompatTextView) holder.getView(R.id.adjust_value);
                item.iconView = (AppCompatImageView) holder.getView(R.id.icon);
                // The holder itself handles clicks on both the icon and the whole row.
                item.iconView.setOnClickListener(item);
                item.layout.setOnClickListener(item);
                // valueText is assigned above before being passed to the listener, so the view
                // lookups must stay ahead of this line.
                item.seekBar.setAdsorptionSupported(false);
                item.seekBar.setOnSeekBarChangeListener(new SeekBarTextChangeListener(item, item.valueText));
                return;
            }
        }
    }

    public final void draw(Canvas canvas) {
        ((GPUAIIllusionFilter) this.target).onDrawFillMaskPath(canvas);
    }

    public final void onToggle(boolean expanded) {
        VideoPickerFragment fragment = (VideoPickerFragment) this.target;
        if (expanded) {
            fragment.expandRunnable.run();
        } else {
            fragment.collapseRunnable.run();
        }
    }

    public final String formatProgress(int progress) {
        VideoTextAnimationFragment fragment = (VideoTextAnimationFragment) this.target;
        TextAnimationPresenter presenter = (TextAnimationPresenter) (Object) ((MvpFragment) (Object) fragment).mPresenter;
        // Progress becomes a fraction of the bar's max, and the presenter converts that fraction
        // to a time. Dividing by 1,000,000 shows it with one decimal; e.g. progress 50 of max 100
        // gives 0.5, and a time of 1,500,000 prints 1.5. String.format uses the default locale, so
        // some devices print 1,5.
        float ratio = (float) progress / fragment.durationSeekBar.getMax();
        return String.format("%.1f", Float.valueOf(presenter.timeConverter.toTime(ratio) / 1E06F));
    }

    public final void onColorSelected(ColorInfo colorInfo) {
        ImageTextBorderFragment fragment = (ImageTextBorderFragment) this.target;
        int[] colors = colorInfo.colors;
        // Only the first color is applied as the border. A null or empty array skips the
        // presenter, yet the preview is still refreshed.
        if (colors != null && colors.length > 0) {
            ((TextBorderPresenter) (Object) ((MvpFragment) (Object) fragment).mPresenter).setBorderColor(colors[0]);
        }
        ((TextStyleFragment) fragment).refreshPreview();
    }

    public final DrmSessionManager get(MediaItem mediaItem) {
        return DownloadHelper.e((DrmSessionManager) this.target, mediaItem);
    }

    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) this.target, (AnalyticsListener) obj);
    }

    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        InitializeBillingTask.handlePurchasesUpdated((InitializeBillingTask) this.target, result, purchases);
    }

    @Override
    public final void run() {
        try {
            // Kind 6 applies the animation, 9 hides the draft view's progress bar, and 12 passes
            // false to a consumer. Any other kind logs Release completed with the target as a
            // String.
            switch (this.kind) {
                case 6:
                    ((VideoAnimationFragment) this.target).applyAnimation();
                    return;
                case 9:
                    ((DraftView) ((BasePresenter) (Object) (DraftPresenter) this.target).view).showProgressBar(false);
                    return;
                case 12:
                    ((app.rx.functions.Consumer) this.target).accept(Boolean.FALSE);
                    return;
                default:
                    Logger2.log(6, (String) this.target, "Release completed");
                    return;
            }
        } catch (Throwable throwable) {
            // passes checked exceptions through unchanged
            throw rethrow(throwable);
        }
    }

    @Override
    public final Task then(Object result) {
        // The incoming result is ignored; the returned task is already complete and holds the
        // wrapped fetch response.
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response = (com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse) this.target;
        return Tasks.forResult(response);
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed, and the
     * erased cast lets any throwable, checked or not, leave unwrapped. It never returns; the
     * return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
