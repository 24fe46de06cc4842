/*
 * Writes the given bitmap as a JPEG at quality 95 to a new file named from the current time in
 * milliseconds. On failure it deletes the file and posts an ImageSaveException to the main-looper
 * handler; on success it posts RESULT_SAVED with the file's path.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.camerasideas.graphicproc.graphicsitems.ImageSaveException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves the edited photo as a JPEG in the app's pictures folder, off the main thread; the callback
 * hears the result on the main thread.
 */
public class ImageSaveTask implements Runnable {
    /** The result code of a saved photo. */
    public static final int RESULT_SAVED = 1;

    public interface Callback {
        void onSaveResult(int result, String path);

        void onSaveFailed(ImageSaveException exception);
    }

    public final Callback mCallback;
    private final Context context;
    private final Bitmap bitmap;
    /**
     * Bound to the main looper, so results posted here run on the main thread whichever thread
     * calls run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageSaveTask(Context context, Bitmap bitmap, Callback callback) {
        this.context = context;
        this.bitmap = bitmap;
        this.mCallback = callback;
    }

    @Override
    public void run() {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // A null bitmap or a failed compress becomes an IOException, so both take the same
            // cleanup path as a write error.
            if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("The photo could not be encoded");
            }
        } catch (IOException e) {
            // Removes the empty or partial file so no broken JPEG stays behind.
            file.delete();
            handler.post(new ActionRunnable(this, new ImageSaveException("The photo could not be saved to " + file, e), 0));
            return;
        }
        // Reached only when writing and closing the stream both succeeded, since a close failure
        // also lands in the catch.
        handler.post(new LoadPageRunnable(this, RESULT_SAVED, file.getPath()));
    }
}
