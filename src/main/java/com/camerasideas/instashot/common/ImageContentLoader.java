/*
 * Answers a content URI with the image's pixel size. Only the image header is decoded, using
 * BitmapFactory's bounds mode.
 */
package com.camerasideas.instashot.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

import app.geometry.IntSize;
import app.util.Logger2;
import imagefragment.ImageLoadCallback;

/** Reads an image's size from its bounds, without decoding its pixels. */
public class ImageContentLoader implements ContentLoader {
    public final Context context;

    public ImageContentLoader(Context context) {
        this.context = context;
    }

    @Override
    public void load(Uri uri, ImageLoadCallback callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // In this mode decodeStream returns null and only fills in outWidth and outHeight.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            // When opening or reading the stream fails, the callback is never called and the error
            // is only logged.
            Logger2.error("ImageContentLoader", "read bounds failed: " + uri, e);
            return;
        }
        // Data that can't be decoded leaves both sizes at -1, so the callback is skipped in that
        // case too.
        if (options.outWidth > 0 && options.outHeight > 0) {
            callback.onSizeLoaded(new IntSize(options.outWidth, options.outHeight));
        }
    }
}
