/*
 * Adapts many unrelated callback interfaces to one object that holds a target and an int type.
 * Each callback casts the target to the class it expects and forwards to it. The methods that
 * serve several roles (onInflated, onColorSelected, onItemChildClick, run) switch on type to
 * choose the target class and behaviour, and the other methods ignore type. Whoever builds an
 * instance must pair each target with the type its callback expects, or the cast throws
 * ClassCastException. The dispatcher holds no state beyond its two final fields, so all effects
 * land on the target.
 */
package app.actions;

import app.ui.callbacks.MvpFragment;

import app.presenter.BasePresenter;

import aa.n_2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.PagerAdapter;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.applovin.exoplayer2.b.c0_2;
import com.camerasideas.appwall.DirectoryListLayout;
import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.MainActivityItemClickListener;
import com.camerasideas.instashot.PosterLayoutManager;
import com.camerasideas.instashot.PosterLoadListener;
import com.camerasideas.instashot.adapter.base.XBaseViewHolder;
import com.camerasideas.instashot.adapter.commonadapter.PosterAdapter;
import com.camerasideas.instashot.ai.style.ISAIEdgeGlowFilter;
import com.camerasideas.instashot.common.PopupController;
import com.camerasideas.instashot.common.TaskDispatcher;
import com.camerasideas.instashot.fragment.SendFeedbackFragment;
import com.camerasideas.instashot.fragment.StickerFragment;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.image.ImageBackgroundFragment;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.video.MosaicEditFragment;
import com.camerasideas.instashot.fragment.video.PipAnimationFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoHslFragment;
import com.camerasideas.instashot.player.PlayerUpdateListener;
import com.camerasideas.instashot.widget.ColorPicker;
import com.camerasideas.instashot.widget.ISProUnlockView;
import com.camerasideas.instashot.widget.NewFeatureSignImageView;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;
import com.camerasideas.mobileads.rewarded.RewardedAds;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.Task;
import com.my.target.b4;
import com.tokaracamara.android.verticalslidevar.MultipleModeSeekBar;
import com.unity3d.ads.R;

import di.o;
import di.p;
import di.r_2;

import app.guide.GuideAnchor;
import app.guide.LottieAttachListener;

import app.ui.handlers.PipMainSeekBarListener;
import app.ui.handlers.PipFirstSeekBarListener;
import app.ui.handlers.PipSecondSeekBarListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.hub.ListenerHub;

import app.tasks.PosterLoader;

import q6.d;

import app.filter.TaskRunner;

import app.util.PressTouchListener;
import app.util.Logger2;
import app.util.ResultConsumer;

import app.loader2.PipCropPresenter;
import app.presenter.edit.ImageBackgroundPresenter;

import app.loader2.MosaicEditPresenter;

import app.ui.ViewUtils;
import app.ui.UriUtils;
import app.ui.LayoutInflateHelper;
import app.ui.TabBinder;


import app.progress.ProgressNotifier;

import app.color.ColorInfo;
import filter.GpuFilterBase;

import app.loader2.ItemPickerPresenter;
import app.presenter.SubscribeProPresenter;


import app.store.UnlockStore;

import app.queue.TaskQueue;

import app.resource.ResourceManager;

import app.sticker.StickerDismissTask;

import notch.NotchProvider;
import notch.NotchViewAdjuster;

/**
 * Shared callback object: each instance forwards to its target, and where one callback
 * serves several targets the type decides which one it is.
 */
public final class ActionDispatcher implements DirectoryListLayout.OnExpandListener, LayoutInflateHelper.Callback,
        ListenerHub.ViewCallback, d, app.rx.functions.Action, KeyboardUtil.OnKeyboardShowingListener, TaskDispatcher.TaskSink,
        BaseQuickAdapter.OnItemChildClickListener, ColorPicker.OnColorSelectedListener, TabBinder.Callback,
        PlayerUpdateListener, PurchasesUpdatedListener, PopupController.DismissListener,
        ProgressNotifier.ProgressCallback, CacheWriter.ProgressListener, Continuation, r_2.a_2,
        com.my.target.d.a_2 {
    /**
     * Picks the branch in the switching methods: 1, 2 or default in onInflated, 10 or default in
     * onColorSelected, 9, 11 or default in onItemChildClick, and 5, 6 or default in run; any other
     * value falls to that method's default branch.
     */
    public final int type;
    /**
     * The object every callback forwards to; its runtime class must match the cast made by
     * whichever method is invoked for the chosen type.
     */
    public final Object target;

    /**
     * Nothing is validated here; of all the callbacks, only run with type 6 checks target for null
     * before using it.
     */
    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void a(Context context) {
        b4.a((b4) target, context);
    }

    /**
     * Keeps the fragment's keyboard flag and the visibility of its panel root in step, so the
     * panel is shown while the keyboard is up and hidden when it closes.
     */
    public final void onKeyboardShowing(boolean showing) {
        SendFeedbackFragment sendFeedbackFragment = (SendFeedbackFragment) target;
        sendFeedbackFragment.keyboardShowing = showing;
        ViewUtils.setVisible(sendFeedbackFragment.mPanelRoot, showing);
    }

    /**
     * The closed check and the append happen together under queue.lock, so no runnable is added
     * after another lock holder has marked the queue closed; false tells the caller the runnable
     * was not queued.
     */
    public final boolean offer(Runnable runnable) {
        TaskQueue queue = (TaskQueue) target;
        synchronized (queue.lock) {
            boolean accepted;
            if (queue.closed) {
                accepted = false;
            } else {
                queue.pending.add(runnable);
                // Wakes every thread waiting on the same lock so a consumer blocked on an empty
                // queue can take the new runnable.
                queue.lock.notifyAll();
                accepted = true;
            }
            return accepted;
        }
    }

    public final void onInflated(XBaseViewHolder holder) {
        switch (type) {
            // This branch never reads target; it only sets up the guide animation inside the
            // inflated holder.
            case 1: {
                SafeLottieAnimationView view = (SafeLottieAnimationView) holder.getView(R.id.guide_lottie);
                try {
                    // The failure listener is set before the animation is loaded so that load
                    // errors are reported through it.
                    view.setFailureListener(new ErrorCallback(view, 0));
                    view.setImageAssetsFolder("/");
                    view.setAnimation("guide_breath_jump.json");
                    // A repeat count of -1 makes Lottie loop the animation indefinitely.
                    view.setRepeatCount(-1);
                    view.playAnimation();
                    view.addOnAttachStateChangeListener(new LottieAttachListener(view));
                } catch (Throwable e) {
                    e.printStackTrace();
                    view.setVisibility(View.INVISIBLE);
                }
                return;
            }
            case 2: {
                // Records the inflated item view as the guide's anchor, then refreshes the title
                // view in the holder.
                GuideAnchor guideAnchor = (GuideAnchor) target;
                guideAnchor.anchorView = holder.itemView;
                holder.updateView(R.id.title);
                return;
            }
            default: {
                // Copies the inflated picture-in-picture views into the fragment's fields; seek
                // bar listeners are attached only after all three seek bar fields are assigned.
                PipAnimationFragment fragment = (PipAnimationFragment) target;
                fragment.seekBarContainer = (ViewGroup) holder.getView(R.id.pip_seekbar_container);
                fragment.firstLayout = (ConstraintLayout) holder.getView(R.id.pip_first_layout);
                fragment.secondLayout = (ConstraintLayout) holder.getView(R.id.pip_second_layout);
                fragment.proUnlockView = (ISProUnlockView) holder.getView(R.id.pip_pro_unlock);
                (fragment.mainSeekBar = (MultipleModeSeekBar) holder.getView(R.id.pip_main_seekbar)).setSeekBarMode(2);
                fragment.firstSeekBar = (MultipleModeSeekBar) holder.getView(R.id.pip_first_seekbar);
                fragment.secondSeekBar = (MultipleModeSeekBar) holder.getView(R.id.pip_second_seekbar);
                fragment.mainSeekBar.setOnSeekBarChangedListener(new PipMainSeekBarListener(fragment));
                fragment.firstSeekBar.setOnSeekBarChangedListener(new PipFirstSeekBarListener(fragment));
                fragment.secondSeekBar.setOnSeekBarChangedListener(new PipSecondSeekBarListener(fragment));
                return;
            }
        }
    }

    public final void onDraw(Canvas canvas) {
        ((ISAIEdgeGlowFilter) target).onDraw(canvas);
    }

    /**
     * Runs exactly one of the fragment's two runnables, chosen by the expanded flag; a null
     * runnable field would throw.
     */
    public final void onToggle(boolean expanded) {
        VideoSelectionCenterFragment fragment = (VideoSelectionCenterFragment) target;
        if (expanded) {
            fragment.onExpandAction.run();
        } else {
            fragment.onCollapseAction.run();
        }
    }

    public final Object execute() {
        ((be.j) target).i.c();
        return null;
    }

    public final void onPlayerUpdate() {
        ((PipCropPresenter) target).refresh();
    }

    /**
     * Case 10 converts the ColorInfo to an int array, hands it to the presenter and then
     * refreshes; the default branch refreshes first and passes only colors[0], so an empty colors
     * array throws ArrayIndexOutOfBoundsException.
     */
    public final void onColorSelected(ColorInfo colorInfo) {
        switch (type) {
            case 10: {
                ImageBackgroundFragment fragment = (ImageBackgroundFragment) target;
                int[] colors = fragment.getColors(colorInfo);
                ((ImageBackgroundPresenter) ((MvpFragment) fragment).mPresenter).applyColors(colors);
                fragment.refreshViews();
                return;
            }
            default: {
                MosaicEditFragment fragment = (MosaicEditFragment) target;
                fragment.refreshViews();
                ((MosaicEditPresenter) ((MvpFragment) fragment).mPresenter).applyColor(colorInfo.colors[0]);
                return;
            }
        }
    }

    @Override
    public final void h(Object listenerObject, Object unused) {
        // The second argument is ignored; p.c.a runs on the registry before the listener is told
        // about the cancellation.
        o registry = (o) target;
        OnCanceledListener listener = (OnCanceledListener) listenerObject;
        p.c.a(registry);
        listener.onCanceled();
    }

    /**
     * Puts the pager adapter's title for this position into the tab's text view; with no adapter
     * attached the text is left as it was.
     */
    public final void onBindTab(XBaseViewHolder holder, int position) {
        PagerAdapter adapter = ((VideoHslFragment) target).mViewPager.getAdapter();
        if (adapter != null) {
            holder.putText(R.id.text, adapter.getPageTitle(position));
        }
    }

    /**
     * The billing result is not inspected, so the product list is forwarded whatever the response
     * code.
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        SubscribeProPresenter presenter = (SubscribeProPresenter) target;
        Logger2.log(6, "SubscribeProPresenter", "mProResponseListener");
        presenter.updateProducts(list);
    }

    /**
     * Builds the home screen once its layout is inflated; nothing happens if the activity is
     * already destroyed or finishing, so views are never attached to a dead activity.
     */
    public final void onViewReady(View view) {
        MainActivity activity = (MainActivity) target;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.homeView = (ViewGroup) view;
            // Inserting at index 0 places the home view first among the container's children, so
            // it is drawn beneath the others.
            activity.contentContainer.addView(view, 0);
            View settingIcon = activity.homeView.findViewById(R.id.btn_home_setting);
            View collageButton = activity.homeView.findViewById(R.id.btn_home_collage);
            View photoButton = activity.homeView.findViewById(R.id.btn_home_photo);
            View videoButton = activity.homeView.findViewById(R.id.btn_home_video);
            TextView draftButton = (TextView) activity.homeView.findViewById(R.id.btn_home_draft);
            draftButton.setOnClickListener(activity);
            ViewUtils.tint(draftButton, Color.parseColor("#88000000"));
            // The same view as settingIcon, looked up again.
            View settingButton = activity.homeView.findViewById(R.id.btn_home_setting);
            activity.newFeatureView = (NewFeatureSignImageView) activity.homeView.findViewById(R.id.home_new_feature);
            activity.iconButton = (ImageView) activity.homeView.findViewById(R.id.btn_home_pro);
            activity.lottieView = (SafeLottieAnimationView) activity.homeView.findViewById(R.id.home_pro_lottie);
            activity.guideLottieView = (SafeLottieAnimationView) activity.homeView.findViewById(R.id.home_guide_lottie);
            // The poster RecyclerView is looked up and assigned inside this list, so
            // posterRecyclerView is set here, before setupViews and before its layout manager is
            // configured; the list holds eight views.
            activity.clickableViews = Arrays.asList(new View[]{collageButton, photoButton, videoButton, settingButton,
                    activity.posterRecyclerView = (RecyclerView) activity.homeView.findViewById(R.id.poster_list),
                    activity.iconButton, activity.lottieView, draftButton});
            activity.setupViews();
            ViewUtils.tintDrawable(((ImageView) settingIcon).getDrawable(), Color.parseColor("#99000000"));
            // The press touch listener is attached only to settingButton, while click handling
            // goes to every button.
            PressTouchListener touchListener = new PressTouchListener();
            activity.topImage = (ImageView) activity.homeView.findViewById(R.id.home_top_image);
            activity.bottomImage = (ImageView) activity.homeView.findViewById(R.id.home_bottom_image);
            activity.posterProgressBar = (ProgressBar) activity.homeView.findViewById(R.id.poster_progress);
            activity.setupImages();
            activity.iconButton.setOnClickListener(activity);
            collageButton.setOnClickListener(activity);
            photoButton.setOnClickListener(activity);
            videoButton.setOnClickListener(activity);
            settingIcon.setOnClickListener(activity);
            settingButton.setOnClickListener(activity);
            settingButton.setOnTouchListener(touchListener);
            // lottieViews holds just the guide animation; top margins are adjusted only when notch
            // information is present.
            List list = activity.lottieViews = Collections.singletonList(activity.guideLottieView);
            NotchProvider.NotchInfo notchInfo = activity.notchInfo;
            if (notchInfo != null) {
                NotchViewAdjuster.applyTopMargins(list, notchInfo);
            }
            n_2.d().b(activity);
            activity.updateViews();
            activity.updateState();
            activity.posterAdapter = new PosterAdapter(activity);
            activity.posterRecyclerView.setLayoutManager(new PosterLayoutManager(activity));
            ViewGroup.LayoutParams layoutParams = activity.posterRecyclerView.getLayoutParams();
            // Example: an itemWidth of 300 gives 300 / 0.8962536 ≈ 334.7, truncated to 334, and
            // the list height becomes 334 plus 24 dp converted to pixels.
            int itemHeight = (int) (activity.posterAdapter.itemWidth / 0.8962536F);
            layoutParams.height = UriUtils.dpToPx(activity, 24.0F) + itemHeight;
            activity.posterAdapter.bindToRecyclerView(activity.posterRecyclerView);
            activity.posterAdapter.setOnItemChildClickListener(new MainActivityItemClickListener(activity, 0));
            // With no posters loaded yet, the progress bar shows and a listener stored on the
            // activity waits for the loader; otherwise the adapter is filled at once and the
            // progress bar is removed.
            List posters = PosterLoader.getInstance(activity).getPosters();
            if (posters.isEmpty()) {
                activity.posterProgressBar.setVisibility(View.VISIBLE);
                activity.posterLoadListener = new PosterLoadListener(activity);
                PosterLoader.getInstance(activity).addListener(activity.posterLoadListener);
            } else {
                activity.onPostersReady();
                activity.newFeatureView.setKey(Collections.singletonList("New_Feature_129"));
                activity.posterAdapter.setNewData(posters);
                activity.posterProgressBar.setVisibility(View.GONE);
            }
            // Both branches finish with the same two calls, so these run whether or not posters
            // were already available.
            activity.updateAfterLoad();
            activity.finishSetup();
        }
    }

    public final void onDismiss() {
        StickerFragment fragment = (StickerFragment) target;
        // Dismissal work is posted through TaskRunner with flag false rather than run inline.
        TaskRunner.post(new StickerDismissTask(fragment), false);
    }

    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (type) {
            case 9: {
                ColorBoardFragment fragment = (ColorBoardFragment) target;
                // Clicks are ignored while the progress bar is visible
                if (fragment.mProgressBar.getVisibility() != View.VISIBLE) {
                    GpuFilterBase item = (GpuFilterBase) ((BaseQuickAdapter) fragment.mAdapter).getItem(position);
                    if (item != null) {
                        ItemPickerPresenter presenter = (ItemPickerPresenter) ((MvpFragment) fragment).mPresenter;
                        // The selected key is recorded before the lock check, so it changes even
                        // when the item turns out to be locked.
                        presenter.selectedColorKey = item.id;
                        // An activeType of 0 or an already unlocked id applies the colour
                        // directly. A locked item with activeType 1 shows a rewarded ad whose
                        // callback receives the presenter and the item. A locked item with any
                        // other activeType does nothing beyond recording the key.
                        if (item.activeType != 0
                                && !UnlockStore.getInstance(((BasePresenter) presenter).context).isUnlocked(item.id)) {
                            if (item.activeType == 1) {
                                RewardedAds.show("R_REWARDED_UNLOCK_COLOR_BOARD", presenter,
                                        new c0_2(presenter, item, 8));
                            }
                        } else {
                            presenter.applyColor(item.id);
                        }
                    }
                }
                return;
            }
            case 11: {
                ImageDraftFragment fragment = (ImageDraftFragment) target;
                // Only the more button opens the draft menu; clicks on other child views of the
                // item are ignored.
                if (view.getId() == R.id.btn_image_draft_more) {
                    fragment.showDraftMenu(view, position);
                }
                return;
            }
            default: {
                VideoDraftFragment fragment = (VideoDraftFragment) target;
                // Same rule as case 11 for video drafts: only the more button reacts.
                if (view.getId() == R.id.btn_draft_more) {
                    fragment.showDraftMenu(view, position);
                }
                return;
            }
        }
    }

    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        // The three progress values pass through unchanged.
        ProgressiveDownloader.a((ProgressiveDownloader) target, requestLength, bytesCached, newBytesCached);
    }

    @Override
    public final void run() {
        try {
            // Case 5 calls the consumer without a null check, case 6 skips a null consumer, and
            // both pass Boolean.FALSE; the default branch hands the target to
            // ResourceManager.execute.
            switch (type) {
                case 5:
                    ((app.rx.functions.Consumer) target).accept(Boolean.FALSE);
                    return;
                case 6: {
                    ResultConsumer consumer = (ResultConsumer) target;
                    if (consumer != null) {
                        consumer.accept(Boolean.FALSE);
                    }
                    return;
                }
                default:
                    ResourceManager.execute((ResourceManager) target);
                    return;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged through sneakyThrow; the
            // throw keyword only lets Java see that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object then(Task task) {
        // The task is never inspected, so the latch counts down on success, failure or
        // cancellation alike, releasing waiters once its count reaches zero.
        CountDownLatch latch = (CountDownLatch) target;
        latch.countDown();
        return null;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check occurs and the original throwable
        // propagates as is; this method never returns normally.
        throw (T) thrown;
    }
}
