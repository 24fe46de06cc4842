/*
 * Runs one of twenty-two actions, chosen by the int id, on the object it was built with. run()
 * switches on taskId, casts payload to the type that case expects, performs a single action and
 * returns. These actions include releasing GL textures and decoders, opening a promotion screen,
 * refreshing fragments and presenters, posting an event, and notifying listeners. The two final
 * fields are the only state. A payload whose type does not match its id fails with
 * ClassCastException inside run().
 */
package app.task;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import event.UpdateEvent;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.ProLauncher;
import com.camerasideas.instashot.fragment.UnlockProFragment;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.video.PipFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoAIEffectFragment;
import com.camerasideas.instashot.fragment.video.VideoDoodleFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoTransitionFragment;
import com.camerasideas.instashot.videoengine.FfmpegThumbnailUtil;
import com.camerasideas.utils.AbstractClickWrapper;
import com.my.target.d0_2;
import com.my.target.n9;
import com.my.target.w7_2;

import processing.TaskProcessor;

import delegate.EditDelegate;

import app.ui.handlers.PipFilterAnimListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import thumbnail.FrameDecoder;
import thumbnail.ThumbnailLoader;

import loader.FestivalDataLoader;

import texture.TextureInfo;

import app.draft.StatePresenter;

import app.render.TextureFrameBuffer;

import gl.GLTexture;

import monitor.StateMonitor;

import presenter.PreviewPresenter;
import app.loader2.VideoAIPresenter;

// Runs one of several posted tasks, chosen by taskId, on the given payload.
public final class TaskDispatchRunnable implements Runnable {
    /**
     * Cases 0 to 20 each have their own branch; any other value, including negatives, falls to the
     * default branch.
     */
    public final int taskId;
    /**
     * Only case 15 accepts a null payload; case 1 and the default branch reject null with an
     * explicit check, and the other cases throw NullPointerException when they read a field or
     * call a method on it.
     */
    public final Object payload;

    /**
     * The payload comes first and the id second, the reverse of the field order.
     */
    public TaskDispatchRunnable(Object obj, int i) {
        this.taskId = i;
        this.payload = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                // Each of the renderer's three GL resources is released only if present; the
                // fields keep their references afterwards.
                TextureRenderer renderer = (TextureRenderer) this.payload;
                TextureInfo textureInfo = renderer.mTextureInfo;
                if (textureInfo != null) {
                    textureInfo.release();
                }
                GLTexture inputTexture = renderer.mInputTexture;
                if (inputTexture != null) {
                    inputTexture.release();
                }
                GLTexture outputTexture = renderer.mOutputTexture;
                if (outputTexture != null) {
                    outputTexture.release();
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.payload;
                String[] permissions = MainActivity.PERMISSIONS;
                // A null activity throws here, before the promotion screen is opened with its
                // placement key.
                Objects.requireNonNull(mainActivity);
                ProLauncher.open(mainActivity, "pro_main_auto_open_promotion");
                return;
            case 2:
                // When the activity has no edit delegate yet, the task does nothing.
                EditDelegate editDelegate = ((VideoEditActivity) this.payload).mEditDelegate;
                if (editDelegate != null) {
                    editDelegate.update();
                }
                return;
            case 3:
                UnlockProFragment.onDelayedRun((UnlockProFragment) this.payload);
                return;
            case 4:
                ImageDraftFragment.onDelayedRun((ImageDraftFragment) this.payload);
                return;
            case 5:
                PipFilterFragment pipFilterFragment = ((PipFilterAnimListener) this.payload).fragment;
                int i = PipFilterFragment.sState;
                pipFilterFragment.refreshFilter();
                return;
            case 6:
                VideoAIEffectFragment videoAIEffectFragment = (VideoAIEffectFragment) this.payload;
                int i2 = VideoAIEffectFragment.sState;
                ((VideoAIPresenter) videoAIEffectFragment.mPresenter).refreshEffect();
                return;
            case 7:
                VideoDoodleFragment videoDoodleFragment = (VideoDoodleFragment) this.payload;
                // The render rect runs from the origin to the preview layout's LayoutParams width
                // and height as stored, so it only matches the view when those hold pixel sizes
                // rather than MATCH_PARENT (-1) or WRAP_CONTENT (-2).
                videoDoodleFragment.mDoodleView.setRenderRect(new Rect(0, 0, ((View) videoDoodleFragment.mPreviewLayout).getLayoutParams().width, ((View) videoDoodleFragment.mPreviewLayout).getLayoutParams().height));
                return;
            case 8:
                ((VideoFilterFragment) this.payload).mAdjustSeekBar.setVisibility(0);
                return;
            case 9:
                ((AnimationDrawable) this.payload).start();
                return;
            case 10:
                VideoTransitionFragment videoTransitionFragment = (VideoTransitionFragment) this.payload;
                int i3 = VideoTransitionFragment.sState;
                app.nav.FragmentHelper.removeFragment(videoTransitionFragment.mActivity, VideoTransitionFragment.class);
                return;
            case 11:
                FestivalDataLoader festivalDataLoader = (FestivalDataLoader) this.payload;
                // The loader hands the result held on its current request to its own
                // deliverResult.
                festivalDataLoader.deliverResult(festivalDataLoader.mRequest.result);
                return;
            case 12:
                StatePresenter draftPresenter = (StatePresenter) this.payload;
                // The update event is posted before the view is cast to IExplodeView and told to
                // explode.
                draftPresenter.mEventBus.post(new UpdateEvent());
                ((mvpview.IExplodeView) draftPresenter.view).explode();
                return;
            case 13:
                PreviewPresenter previewPresenter = (PreviewPresenter) this.payload;
                TextureFrameBuffer textureFrameBuffer = previewPresenter.mFrameBuffer;
                if (textureFrameBuffer != null) {
                    // The reference is cleared even when it was already null, so running this task
                    // twice releases the buffer only once.
                    textureFrameBuffer.releaseToOwner();
                }
                previewPresenter.mFrameBuffer = null;
                return;
            case 14:
                ThumbnailLoader thumbnailLoader = (ThumbnailLoader) this.payload;
                // The decoder is released and cleared without holding the lock; only the thumbnail
                // utility is handled under mLock.
                FrameDecoder decoder = thumbnailLoader.mDecoder;
                if (decoder != null) {
                    decoder.release();
                    thumbnailLoader.mDecoder = null;
                }
                Object lock = thumbnailLoader.mLock;
                // Releasing and nulling the utility inside the loader's lock means other code that
                // synchronizes on the same mLock never observes a released utility that is still
                // referenced.
                synchronized (lock) {
                    FfmpegThumbnailUtil ffmpegThumbnailUtil = thumbnailLoader.mThumbnailUtil;
                    if (ffmpegThumbnailUtil != null) {
                        FfmpegThumbnailUtil.release(ffmpegThumbnailUtil);
                        thumbnailLoader.mThumbnailUtil = null;
                    }
                }
                return;
            case 15:
                AbstractClickWrapper abstractClickWrapper = (AbstractClickWrapper) this.payload;
                // A null payload is accepted here and simply skipped.
                if (abstractClickWrapper != null) {
                    abstractClickWrapper.performClick();
                    return;
                }
                return;
            case 16:
                StateMonitor stateMonitor = (StateMonitor) this.payload;
                Object monitorLock = StateMonitor.LOCK;
                stateMonitor.setActive(false);
                return;
            case 17:
                TaskProcessor taskProcessor = (TaskProcessor) this.payload;
                HashMap<Integer, HashSet<Integer>> hashMap = TaskProcessor.sGroupMap;
                // finish() runs in the finally block whether process() returns normally or throws.
                try {
                    taskProcessor.process();
                    return;
                } finally {
                    taskProcessor.finish();
                }
            case 18:
                // Cases 18 to 20 only forward to a method on the payload.
                d0_2.a((d0_2) this.payload);
                return;
            case 19:
                ((n9) this.payload).a();
                return;
            case 20:
                ((w7_2) this.payload).b();
                return;
            default:
                dj.h bridge = (dj.h) this.payload;
                // The parameter name reported on a null payload is "this$0"; afterwards each
                // listener from bridge.a receives bridge.a.getInstance() through c().
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bridge, "this$0");
                for (ej.d listener : bridge.a.getListeners()) {
                    listener.c(bridge.a.getInstance());
                }
                return;
        }
    }
}
