/*
 * Bundles a target, one argument and an integer selector so that a deferred call can be handed
 * around as a plain Runnable. run() switches on kind, casts target and arg to the types that
 * branch expects, and calls into that target. The caller must pair each kind with matching
 * objects, or the casts throw ClassCastException. Kinds 0 to 12 each have their own branch, and
 * every other value takes the default branch. All three fields are final and set once, so an
 * instance carries no state that changes between runs.
 */
package app.dispatch2;

import app.util.ResultConsumer;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.applovin.exoplayer2.m.n_2;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.cutout.CutoutTask;
import com.camerasideas.instashot.fragment.video.PipBlendFragment;
import com.camerasideas.instashot.fragment.video.VideoHelpFragment;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.perf.util.Timer;
import com.my.target.g1;

import di.r_2;

import app.ui.handlers.FragmentIndexRunnable;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import product.ProductInfo;
import app.presenter.BasePresenter;


import app.core.StateDispatcher;
import app.core.StateEvent;

import utils.UiThreadHelper;

import app.cutout.CutoutProcessor;

import app.loader2.AudioClipPresenter;
import app.loader2.ClipEditPresenter;
import app.media.MediaClip;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on a target with one argument.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * No argument is checked here. A null only surfaces when run() reaches a branch that
     * dereferences it.
     */
    public ActionRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Any kind outside 0 to 12, including negative values, runs the default branch.
        switch (this.kind) {
            case 0: {
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) this.target;
                Context context = (Context) this.arg;
                // Fails fast on a null initializer, before a Handler is built. The context is
                // passed on unchecked.
                Objects.requireNonNull(initializer);
                Handler mainThreadHandler;
                // From API 28 the main-thread handler comes from ProfileInstallerInitializer.Handler28Impl.createAsync;
                // older releases get a plain Handler on the main looper.
                if (Build.VERSION.SDK_INT >= 28) {
                    mainThreadHandler = ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper());
                } else {
                    mainThreadHandler = new Handler(Looper.getMainLooper());
                }
                Random random = new Random();
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999. For example, a draw of
                // 250 posts the context action after 5250 ms.
                int nextInt = random.nextInt(Math.max(1000, 1));
                mainThreadHandler.postDelayed(new ContextActionRunnable(context, 0), 5000 + ((long) nextInt));
                return;
            }
            case 1: {
                com.applovin.exoplayer2.b.g.a_2.j((com.applovin.exoplayer2.b.g.a_2) this.target, (Exception) this.arg);
                return;
            }
            case 2: {
                n_2.a_2.f((n_2.a_2) this.target, (String) this.arg);
                return;
            }
            case 3: {
                StateDispatcher dispatcher = (StateDispatcher) this.target;
                StateEvent event = (StateEvent) this.arg;
                // Walks from the last listener to the first by predecrementing size, so three
                // listeners are visited as 2, 1, 0. Going backwards means a listener that removes
                // itself during accept() does not shift the ones still to be visited.
                for (int size = dispatcher.listeners.size(); --size >= 0; ) {
                    ResultConsumer listener = (ResultConsumer) dispatcher.listeners.get(size);
                    // Null entries are skipped rather than removed, so gaps in the list are
                    // tolerated.
                    if (listener != null) {
                        listener.accept(event);
                    }
                }
                return;
            }
            case 4: {
                PipBlendFragment.BlendCallback callback = (PipBlendFragment.BlendCallback) this.target;
                Integer position = (Integer) this.arg;
                // The Integer is unboxed here, so a null position throws NullPointerException
                // before any scroll.
                callback.fragment.mBlendRv.smoothScrollToPosition(position.intValue());
                return;
            }
            case 5: {
                VideoHelpFragment videoHelpFragment = (VideoHelpFragment) this.target;
                List list = (List) this.arg;
                int marker = VideoHelpFragment.sMarker;
                int index = -1;
                // With no arguments bundle or no Key.Help.To.Title entry, the title is null. The
                // search below is then skipped and nothing is expanded.
                String title = videoHelpFragment.getArguments() != null ? videoHelpFragment.getArguments().getString("Key.Help.To.Title", null) : null;
                // A null or empty list, or an empty title, leaves index at -1.
                if (list != null && list.size() != 0 && !TextUtils.isEmpty(title)) {
                    Iterator iterator = list.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            ProductInfo helpItem = (ProductInfo) iterator.next();
                            // Titles are compared ignoring case, and the first match ends the
                            // loop. indexOf then returns the position of the first element equal
                            // to that item.
                            if (helpItem.title.equalsIgnoreCase(title)) {
                                index = list.indexOf(helpItem);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (index != -1) {
                    // The adapter is told the expanded position first. FragmentIndexRunnable
                    // receives the same index 300 ms later.
                    videoHelpFragment.helpAdapter.setExpandedPosition(index);
                    UiThreadHelper.postDelayed(new FragmentIndexRunnable(videoHelpFragment, index, 0), 300);
                }
                return;
            }
            case 6: {
                AudioClipPresenter presenter = (AudioClipPresenter) this.target;
                AudioClipInfo audioClipInfo = (AudioClipInfo) this.arg;

                // The clip goes into the AudioClipManager singleton obtained from the presenter's
                // context, not into the presenter itself.
                AudioClipManager.getInstance(((BasePresenter) presenter).context).addClip(audioClipInfo);
                return;
            }
            case 7: {
                ClipEditPresenter presenter = (ClipEditPresenter) this.target;
                MediaClip clip = (MediaClip) this.arg;
                int marker = ClipEditPresenter.DEFAULT_INDEX;
                // The edited clip is passed to the presenter's media clip manager as is.
                presenter.mediaClipManager.updateClip(clip);
                return;
            }
            case 8: {
                ((CutoutProcessor) this.target).onTaskChanged((CutoutTask) this.arg);
                return;
            }
            case 9: {
                // Branches 9 and 10 hand both objects to static helpers on the dispatcher classes.
                // The exception or listener is therefore delivered on whichever thread runs this
                // Runnable.
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher) this.target, (Exception) this.arg);
                return;
            }
            case 10: {
                DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.arg);
                return;
            }
            case 11: {
                wh.f collector = (wh.f) this.target;
                Timer timer = (Timer) this.arg;
                rh.a_2 logger = wh.f.f_2;
                // Only a non-null result of b(timer) is added to b_3; null is dropped.
                zh.b reading = collector.b(timer);
                if (reading != null) {
                    collector.b_3.add(reading);
                    return;
                }
                return;
            }
            case 12: {
                r_2 registration = (r_2) this.target;
                Object obj = this.arg;
                // Both checks run before the lock, so a null registration or argument fails before
                // any shared collection is touched.
                Objects.requireNonNull(registration);
                Preconditions.checkNotNull(obj);
                // The two removals and the call on ei.a_2.c happen under the monitor of
                // registration.c.a_5. Other code synchronized on that object sees them as one
                // step.
                synchronized (registration.c.a_5) {
                    registration.b.remove(obj);
                    registration.a.remove(obj);
                    ei.a_2.c.a(obj);
                }
                return;
            }
            default: {
                // Any other kind passes target and arg to the static g1.a.
                g1.a((g1) this.target, (Context) this.arg);
                return;
            }
        }
    }
}
