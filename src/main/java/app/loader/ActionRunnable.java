/*
 * Packs one of several deferred UI, rendering and save actions into a single Runnable. The
 * constructor stores two objects and a mode, and run() switches on the mode, casts the objects to
 * the types that branch expects, and performs the action on them. The branches cover reporting
 * image-save failures, centring filter lists on a selected filter, rendering a decoded video frame
 * into a framebuffer and queuing it for saving, updating an audio clip, preparing a keep-frame
 * processor, and opening a store page. Each mode must be paired with objects of the matching
 * types, because a mismatch throws ClassCastException only when run() executes.
 */
package app.loader;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.camerasideas.graphicproc.graphicsitems.ImageSaveException;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.fragment.image.ImageFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.camerasideas.instashot.player.FrameInfo;
import com.camerasideas.instashot.player.SurfaceHolder;
import com.google.android.exoplayer2.offline.DownloadHelper;

import java.io.IOException;
import java.util.Objects;

import app.gles.OutputRenderer;

import app.gpu.filter.SurfaceHolderFilter;

import app.render.TextureFrameBuffer;
import app.render.QuadBuffers;
import app.render.input.SurfaceInput;

import app.loader2.AudioPresenter;
import app.loader2.BaseVideoPresenter;

import app.ui.UriUtils;

import filters.FilterRepository;
import model.FilterItem;

import app.festival.FestivalImageTask;

import util.MatrixUtils;

import app.geometry.IntSize;
import app.keepframe.KeepFrameSession;
import app.keepframe.processor.FrameProcessor;
import app.keepframe.processor.VideoSplitProcessor;
import app.media.MediaClip;
import app.player.SurfaceHolderUtils;
import app.queue.FrameQueue;
import app.saver.ClipFrameRenderer;
import app.media.SaveParams;
import app.util.ResultConsumer;
import android.util.Pair;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch run() takes; 0 to 8 each have their own case, and every other value falls
     * to the default branch.
     */
    public final int mode;
    /**
     * first and second are cast to different types in each branch, so their meaning is fixed only
     * by the mode they were stored with.
     */
    public final Object first;
    public final Object second;

    public ActionRunnable(Object obj, Object obj2, int mode) {
        super();
        this.mode = mode;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Reports the save failure to the image save task's callback.
            case 0:
                ((ImageSaveTask) this.first).mCallback.onSaveFailed((ImageSaveException) this.second);
                return;
            // Scrolls the image filter list so the given filter sits centred. The offset is half
            // of the width left over after one 60 dp item: a 1080 px list with 60 dp = 180 px
            // gives (1080 - 180) / 2 = 450. A null item passes position -1, and nothing happens
            // while the list has no layout manager.
            case 1: {
                ImageFilterFragment fragment10 = (ImageFilterFragment) this.first;
                FilterItem item = (FilterItem) this.second;
                LinearLayoutManager lm = (LinearLayoutManager) fragment10.mFilterList.getLayoutManager();
                if (lm != null) {
                    int offset = (fragment10.mFilterList.getWidth() - UriUtils.dp2px(fragment10.mContext, 60.0F)) / 2;
                    fragment10.mPresenter.getClass();
                    int position = item != null ? FilterRepository.INSTANCE.indexOf(item.id) : -1;
                    lm.scrollToPositionWithOffset(position, offset);
                }
                return;
            }
            // Same centring as mode 1, applied to the video filter list.
            case 2: {
                VideoFilterFragment fragment9 = (VideoFilterFragment) this.first;
                FilterItem item2 = (FilterItem) this.second;
                LinearLayoutManager lm2 = (LinearLayoutManager) fragment9.mFilterList.getLayoutManager();
                if (lm2 != null) {
                    int offset = (fragment9.mFilterList.getWidth() - UriUtils.dp2px(fragment9.mContext, 60.0F)) / 2;
                    fragment9.mPresenter.getClass();
                    int position = item2 != null ? FilterRepository.INSTANCE.indexOf(item2.id) : -1;
                    lm2.scrollToPositionWithOffset(position, offset);
                }
                return;
            }
            case 3: {
                // Renders the latest decoded video frame for saving. The output size is applied
                // first, the surface filter is created and initialised only on first use, and its
                // MVP matrix is an identity rotated by the clip rotation about the -z axis.
                ClipFrameRenderer this_ = (ClipFrameRenderer) this.first;
                FrameInfo frameInfo = (FrameInfo) this.second;
                OutputRenderer filter = this_.mOutputRenderer;
                SaveParams outputSize = this_.mSaveParams;
                filter.setOutputSize(outputSize.outputWidth, outputSize.outputHeight);
                if (this_.mSurfaceFilter == null) {
                    this_.mSurfaceFilter = new SurfaceHolderFilter(this_.mContext);
                    this_.mSurfaceFilter.init();
                }
                float[] mvpMatrix = new float[16];
                float[] identityMatrix = MatrixUtils.IDENTITY;
                Matrix.setIdentityM(mvpMatrix, 0);
                if (this_.mMediaClip.getRotation() != 0) {
                    Matrix.rotateM(mvpMatrix, 0, (float) this_.mMediaClip.getRotation(), 0.0f, 0.0f, -1.0f);
                }
                // The input texture is built from mLastFrameInfo, not from the frameInfo passed
                // in; when it has no surface holder the method returns before anything is drawn
                // and before the start check at the end runs.
                SurfaceHolder surfaceHolder = this_.mLastFrameInfo.getFirstSurfaceHolder();
                SurfaceInput surfaceTexture = null;
                if (surfaceHolder != null) {
                    MediaClip clip = SurfaceHolderUtils.getMediaClip(surfaceHolder);
                    IntSize intSize = SurfaceHolderUtils.getVideoSize(surfaceHolder);
                    surfaceTexture = new SurfaceInput();
                    surfaceTexture.clip = clip;
                    surfaceTexture.surfaceHolder = surfaceHolder;
                    surfaceTexture.width = intSize.width;
                    surfaceTexture.height = intSize.height;
                    surfaceTexture.alpha = 1.0f;
                }
                if (surfaceTexture == null) {
                    return;
                }
                this_.mSurfaceFilter.setMvpMatrix(mvpMatrix);
                this_.mSurfaceFilter.mInputTexture = surfaceTexture.buildTextureInfo();
                this_.mSurfaceFilter.onOutputSizeChanged(this_.mSaveParams.outputWidth, this_.mSaveParams.outputHeight);
                TextureFrameBuffer texture2 = this_.mRenderer.drawToFrameBuffer(this_.mSurfaceFilter,
                        surfaceTexture.surfaceHolder.textureId, QuadBuffers.quadVertices, QuadBuffers.textureVertices);
                // Rebinds the default framebuffer so that later GL drawing does not land in the
                // frame just rendered.
                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                long playCurPos = frameInfo.getFirstSurfaceHolder().timestamp;
                long timestamp = frameInfo.getTimestamp();
                // Times are in microseconds, matching the seconds * 1000 * 1000 conversions below.
                // Example: clip property start 1,000,000, frame timestamp 500,000, media clip
                // start 200,000 and end 5,000,000 give currPlayPos 1,300,000 and deltaSize
                // 3,700,000, which is the value queued with the frame.
                long streamStartTime = this_.mClipProperty.startTime + timestamp;
                long currPlayPos = streamStartTime - this_.mMediaClip.startTime;
                long deltaSize = this_.mMediaClip.endTime - currPlayPos;
                long streamEndTime = this_.mClipProperty.endTime;
                // Close to the clip end the player is rewound once to the clip start
                if (playCurPos >= streamEndTime - 3300L
                        && streamEndTime > this_.mMediaClip.videoFileInfo.getStartSeconds() * 1000.0 * 1000.0 + 3300L
                        && this_.mSeekedStartTime != this_.mClipProperty.startTime) {
                    this_.mVideoPlayer.seekTo(0, 0L, true);
                    // mSeekedStartTime records the start time the rewind was done for, so the seek
                    // happens once per clip start; the frame rendered in this pass is handed back
                    // with releaseToOwner instead of being queued.
                    this_.mSeekedStartTime = this_.mClipProperty.startTime;
                    texture2.releaseToOwner();
                } else {
                    double startSeconds = this_.mMediaClip.videoFileInfo.getStartSeconds();
                    long streamEnd = (long) ((this_.mMediaClip.videoFileInfo.getDurationSeconds() + startSeconds) * 1000.0 * 1000.0);
                    // A frame whose position is negative or outside the clip's start-end range is
                    // released and dropped, unless it lies within 33000 of the file end (start
                    // plus duration in microseconds); frames that pass are queued only while the
                    // renderer is not stopped.
                    if ((playCurPos < 0L || playCurPos > this_.mClipProperty.endTime || playCurPos < this_.mClipProperty.startTime)
                            && playCurPos < streamEnd - 33000L) {
                        texture2.releaseToOwner();
                    } else if (!this_.mStopped) {
                        FrameQueue frameQueue = this_.mFrameQueue;
                        Long delta = deltaSize;
                        Pair frame = new Pair(texture2, delta);
                        Objects.requireNonNull(frameQueue);
                        if (texture2 != null && delta != null) {
                            // Inserting at index 0 puts the newest frame at the head of the queue,
                            // paired with its remaining time deltaSize.
                            frameQueue.mFrames.add(0, frame);
                        }
                    }
                }
                // start() is called only when the renderer has not started yet and canStart()
                // holds; in every other case mStarted is set to true.
                if (this_.mStarted || !this_.canStart()) {
                    this_.mStarted = true;
                } else {
                    this_.start();
                }
                return;
            }
            case 4:
                ((ResultConsumer) this.first).accept((FestivalImageTask) this.second);
                return;
            case 5: {
                // Passes the changed audio clip to the presenter's player.
                BaseVideoPresenter presenter = (AudioPresenter) this.first;
                AudioClipInfo clip = (AudioClipInfo) this.second;
                int counter = AudioPresenter.sCounter;
                presenter.player.updateAudioClip(clip);
                return;
            }
            case 6: {
                // Prepares the session's processor and, if that fails, swaps in a
                // VideoSplitProcessor, which stays on the session, and prepares once more.
                // Processing runs only after a successful prepare, with the session listener
                // attached first and the two values of keptTime passed as the bounds.
                KeepFrameSession this_2 = (KeepFrameSession) this.first;
                long[] keptTime = (long[]) this.second;
                boolean prepared = this_2.mProcessor.prepare(this_2.mSource, this_2.mTarget, this_2.mConfig);
                if (!prepared) {
                    VideoSplitProcessor splitProcessor = new VideoSplitProcessor();
                    this_2.mProcessor = splitProcessor;
                    prepared = splitProcessor.prepare(this_2.mSource, this_2.mTarget, this_2.mConfig);
                }

                if (prepared) {
                    FrameProcessor processor = this_2.mProcessor;
                    processor.mListener = this_2.mListener;
                    processor.process(keptTime[0], keptTime[1]);
                }
                return;
            }
            case 7: {
                // Opens the store for the given campaign: the primary store app is preferred, then
                // the secondary one, and otherwise a store page whose referrer puts the campaign
                // after a URL-encoded utm_source= prefix (%3D encodes '=').
                Context context10 = (Context) this.first;
                String campaign = (String) this.second;
                if (UriUtils.isPrimaryStoreAvailable(context10)) {
                    UriUtils.openInPrimaryStore(context10, campaign);
                } else if (UriUtils.isSecondaryStoreAvailable(context10)) {
                    UriUtils.openInSecondaryStore(context10, campaign);
                } else {
                    UriUtils.openStorePage(context10, campaign, "&referrer=utm_source%3DVirtualDJ_" + campaign);
                }
                return;
            }
            case 8:
                DownloadHelper.c((DownloadHelper) this.first, (IOException) this.second);
                return;
            default:
                com.my.target.s5_2.a((com.my.target.s5_2) this.first, (ProgressBar) this.second);
                return;
        }
    }
}
