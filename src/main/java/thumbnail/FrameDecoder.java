package thumbnail;

import android.media.MediaMetadataRetriever;

/** Takes frames from one video file; release frees its reader. */
public class FrameDecoder {
    public final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    public void release() {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // already freed
        }
    }
}
