package app.loader2;

import com.camerasideas.instashot.videoengine.VideoFileInfo;

import java.util.HashMap;
import java.util.Map;

/** The media info of the clips probed so far, by path. */
public final class VideoInfoCache {
    public static final Map<String, VideoFileInfo> cache = new HashMap<>();
}
