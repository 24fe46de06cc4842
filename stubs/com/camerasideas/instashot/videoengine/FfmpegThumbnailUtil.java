// Stand-in for the native video engine's thumbnail reader (its native library is not here): it
// holds no native reader, so releasing it does nothing.
package com.camerasideas.instashot.videoengine;

public class FfmpegThumbnailUtil {
    public static void release(FfmpegThumbnailUtil util) {
    }
}
