package app.keepframe.processor;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Keeps one frame of a video as a picture: the exact frame at the kept time. */
public class FrameProcessor {

    /** Told where the kept frame was written, or that it could not be kept. */
    public interface Listener {
        void onFrameKept(String path);

        void onKeepFailed();
    }

    public Listener mListener;
    protected MediaMetadataRetriever retriever;
    protected String target;

    /** Opens the source; false when it can't be read or says nothing of its duration. */
    public boolean prepare(String source, String target, Object config) {
        this.target = target;
        releaseRetriever();
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) != null;
        } catch (RuntimeException e) {
            releaseRetriever();
            return false;
        }
    }

    private void releaseRetriever() {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception e) {
            // nothing more can be done with it
        }
        retriever = null;
    }

    /** Writes the frame at startUs; the kept span ends at endUs. */
    public void process(long startUs, long endUs) {
        Bitmap frame;
        try {
            frame = retriever.getFrameAtTime(startUs, frameOption());
        } finally {
            releaseRetriever();
        }
        try (OutputStream out = new FileOutputStream(target)) {
            if (frame == null || !frame.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("No frame at " + startUs);
            }
            mListener.onFrameKept(target);
        } catch (IOException e) {
            mListener.onKeepFailed();
        }
    }

    protected int frameOption() {
        return MediaMetadataRetriever.OPTION_CLOSEST;
    }
}
