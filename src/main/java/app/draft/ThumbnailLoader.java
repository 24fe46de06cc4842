/*
 * Returns either a decoded and copied bitmap of the editor's image, bounded by a square size
 * derived from the screen, or whatever BlendFilter.load() gives.
 */
package app.draft;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

import app.loader2.BlendFilter;
import app.presenter.BasePresenter;
import app.ui.UriUtils;
import app.util.BitmapUtils;

/**
 * Kind 0 decodes the editor's image. Every other kind reads the smoothed copies' record (BlendFilter).
 */
public final class ThumbnailLoader implements Callable {
    public final int kind;
    public final Object source;

    public ThumbnailLoader(Object object, int n) {
        this.kind = n;
        this.source = object;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default: {
                return ((BlendFilter)this.source).load();
            }
            case 0: 
        }
        Bitmap bitmap = null;
        ImageEditor imageEditor = (ImageEditor)this.source;
        ImageEditor imageEditor2 = imageEditor;
        if (imageEditor.imageUri != null) {
            // The bound is the larger of the screen width and the screen height minus 230 dp. For
            // example, a 1080x2340 screen where 230 dp is 690 px gives max(1080, 1650) = 1650.
            int n = Math.max(UriUtils.getScreenWidth(((BasePresenter)imageEditor2).context), UriUtils.getScreenHeight(((BasePresenter)imageEditor2).context) - UriUtils.dpToPx(((BasePresenter)imageEditor2).context, 230.0f));
            try {
                bitmap = BitmapUtils.decodeBitmap(((BasePresenter)imageEditor2).context, n, n, imageEditor.imageUri, Bitmap.Config.ARGB_8888);
            }
            catch (OutOfMemoryError outOfMemoryError) {
                // retry at half the size after freeing memory
                BitmapUtils.recycle(null);
                System.gc();
                // n /= 2 runs before the second argument is read, so both limits become half, 825
                // in the example above. A second OutOfMemoryError is not caught.
                bitmap = BitmapUtils.decodeBitmap(((BasePresenter)imageEditor2).context, n /= 2, n, imageEditor.imageUri, Bitmap.Config.ARGB_8888);
            }
            // The decoded bitmap is copied and returned only if valid; otherwise it is recycled
            // and null is returned, as happens when the editor has no image URI.
            bitmap = BitmapUtils.copyBitmap(bitmap);
            if (BitmapUtils.isValid(bitmap)) return bitmap;
            BitmapUtils.recycle(bitmap);
            bitmap = null;
        }
        return bitmap;
    }
}
