package app.frames;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/** Takes one frame of a video file. */
public final class FrameExtractor {

    /** The frame at timeUs (exact, or the key frame before it), scaled to width x height; null when it can't be read. */
    public static Bitmap extract(String path, long timeUs, int width, int height, boolean exact) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime(timeUs,
                    exact ? MediaMetadataRetriever.OPTION_CLOSEST : MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
            return frame == null || width <= 0 || height <= 0 ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }
}
