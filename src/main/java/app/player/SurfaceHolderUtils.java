package app.player;

import com.camerasideas.instashot.player.SurfaceHolder;
import com.camerasideas.instashot.player.VideoClipProperty;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import app.geometry.IntSize;
import app.media.MediaClip;

/** What a decoded surface belongs to: the clip of its clip property, and that clip's video size. */
public final class SurfaceHolderUtils {

    public static MediaClip getMediaClip(SurfaceHolder holder) {
        return holder.tag instanceof VideoClipProperty ? (MediaClip) ((VideoClipProperty) holder.tag).mData : null;
    }

    public static IntSize getVideoSize(SurfaceHolder holder) {
        MediaClip clip = getMediaClip(holder);
        VideoFileInfo info = clip == null ? null : clip.videoFileInfo;
        return info == null ? new IntSize(0, 0) : new IntSize(info.width, info.height);
    }
}
