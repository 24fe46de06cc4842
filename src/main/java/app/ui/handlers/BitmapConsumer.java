/*
 * Receives a decoded Bitmap, stores it on the image widget, and schedules a refresh of the widget
 * on its view's UI queue.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import app.scheduling.ImageRefresher;

import com.camerasideas.instashot.widget.ImageWidget;

import app.util.ResultConsumer;

public final class BitmapConsumer implements ResultConsumer {
    public final ImageWidget holder;

    public BitmapConsumer(ImageWidget holder) {
        this.holder = holder;
    }

    @Override
    public void accept(Object data) {
        ImageWidget holder = this.holder;
        Bitmap bitmap = (Bitmap) data;
        holder.bitmap = bitmap;
        holder.setBitmap(bitmap);
        // The ImageRefresher is posted rather than run directly, so it runs after the current UI
        // pass, once the new bitmap is in place.
        holder.view.post(new ImageRefresher(holder, 1));
    }
}
