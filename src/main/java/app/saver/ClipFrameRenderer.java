package app.saver;

import android.content.Context;

import com.camerasideas.instashot.player.FrameInfo;
import com.camerasideas.instashot.player.VideoClipProperty;

import app.gles.OutputRenderer;
import app.gpu.filter.DrawHelper;
import app.gpu.filter.SurfaceHolderFilter;
import app.loader2.PlayerController;
import app.media.MediaClip;
import app.media.SaveParams;
import app.queue.FrameQueue;

/** Renders a clip's decoded frames at the saved size and queues them for the encoder. */
public class ClipFrameRenderer {
    public final Context mContext;
    public final MediaClip mMediaClip;
    public final VideoClipProperty mClipProperty;
    public final SaveParams mSaveParams;
    public final PlayerController mVideoPlayer;
    public final OutputRenderer mOutputRenderer = new OutputRenderer();
    public final DrawHelper mRenderer;
    public final FrameQueue mFrameQueue = new FrameQueue();
    public SurfaceHolderFilter mSurfaceFilter;
    /** The frame the player rendered last. */
    public FrameInfo mLastFrameInfo;
    /** The clip start the player was last sent back to. */
    public long mSeekedStartTime = -1;
    public boolean mStarted;
    public boolean mStopped;

    public ClipFrameRenderer(Context context, MediaClip clip, SaveParams saveParams, PlayerController player) {
        mContext = context;
        mMediaClip = clip;
        mClipProperty = clip.getClipProperty();
        mSaveParams = saveParams;
        mVideoPlayer = player;
        mRenderer = new DrawHelper(context);
    }

    /** Writing can start once a frame is queued. */
    public boolean canStart() {
        return !mFrameQueue.mFrames.isEmpty();
    }

    public void start() {
        mStarted = true;
    }
}
