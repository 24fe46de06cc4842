// Stand-in for the Java side of the app's native video engine (its native library is not here):
// media files are probed with the platform's MediaMetadataRetriever instead.
package com.camerasideas.instashot.videoengine;

import android.content.Context;
import android.media.MediaMetadataRetriever;

public final class VideoEditor {
    /** The engine's answer when a file can be probed. */
    public static final int RESULT_OK = 1;
    /** The answer when the file can't be read as media. */
    public static final int RESULT_UNREADABLE = -1;

    /** Fills info with the file's size and duration; RESULT_OK or RESULT_UNREADABLE. */
    public static int getVideoInfo(Context context, String path, VideoFileInfo info) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (duration == null) {
                return RESULT_UNREADABLE;
            }
            info.duration = Long.parseLong(duration) / 1000.0;
            info.width = width == null ? 0 : Integer.parseInt(width);
            info.height = height == null ? 0 : Integer.parseInt(height);
            info.valid = true;
            return RESULT_OK;
        } catch (RuntimeException e) {
            return RESULT_UNREADABLE;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }

    /** Writes the project's audio to the params' audio file; the engine's encoder is not here, so it can't (-1). */
    public static int saveAudio(Context context, app.media.SaveParams params) {
        return RESULT_UNREADABLE;
    }

    /** The file's media info, or null when it can't be read. */
    public static VideoFileInfo loadMediaInfo(Context context, String path) {
        VideoFileInfo info = new VideoFileInfo(path);
        return getVideoInfo(context, path, info) == RESULT_OK ? info : null;
    }

    /** The audio file's format and duration (in microseconds), or null when it can't be read. */
    public static app.media.AudioInfo getAudioInfo(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String format = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            return duration == null ? null : new app.media.AudioInfo(path, format, Long.parseLong(duration) * 1000L);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing was opened
            }
        }
    }
}
