package imagedecode;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

/** Decodes a picture of a video. */
public final class BitmapDecoder {

    /** The video's first frame; null when it can't be read. */
    public static Bitmap decode(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing is held once released
            }
        }
    }

    /** The platform's thumbnail of the video file; null when there is none. */
    public static Bitmap decodeAlternate(Context context, Uri uri) {
        return uri.getPath() == null ? null : ThumbnailUtils.createVideoThumbnail(uri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
    }
}
