// Stand-in for Glide (not served): only the members the app calls.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import android.graphics.BitmapFactory;

/**
 * One load: the source (a path, File, Uri or Bitmap) is decoded off the main thread, scaled to fit
 * the override size, and handed to the target on the main thread; a source that can't be read
 * fails the target. Options and transitions are not drawn.
 */
public final class RequestBuilder<T> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    final Context context;
    Object model;
    int width;
    int height;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public <Y> RequestBuilder<T> set(Option<Y> option, Y value) {
        return this;
    }

    public RequestBuilder<T> transition(TransitionOptions<?, ?> options) {
        return this;
    }

    public RequestBuilder<T> override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <Y extends Target<T>> Y into(Y target) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode();
            main.post(() -> {
                if (bitmap == null) {
                    target.onLoadFailed();
                } else {
                    target.onResourceReady((T) bitmap);
                }
            });
        });
        return target;
    }

    private Bitmap decode() {
        if (model instanceof Bitmap) {
            return scale((Bitmap) model);
        }
        Uri uri = model instanceof Uri ? (Uri) model
                : Uri.fromFile(model instanceof File ? (File) model : new File(String.valueOf(model)));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : scale(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap scale(Bitmap bitmap) {
        if (width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
