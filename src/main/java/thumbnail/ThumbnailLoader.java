package thumbnail;

import com.camerasideas.instashot.videoengine.FfmpegThumbnailUtil;

/** Reads a video's frames for its thumbnails, through a decoder and the engine's thumbnail reader. */
public class ThumbnailLoader {
    public FrameDecoder mDecoder;
    public final Object mLock = new Object();
    public FfmpegThumbnailUtil mThumbnailUtil;
}
