/*
 * Does background loading as a Callable whose result depends on kind. Kind 0 walks a grid
 * manager's items and decodes a bitmap from each video item's path. It forwards each content
 * item's content to an optional listener and returns whether every decode succeeded. Any other
 * kind loads filter info, using the listener field as a Context. Both fields are untyped, so
 * callers must pair them with the matching kind.
 */
package app.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.dispatch3.FilterInfoLoader;

import app.util.ResultConsumer;

import imagedecode.BitmapDecoder;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class BitmapLoadTask implements Callable {
    public final int kind;
    public final Object holder;
    public final Object listener;

    public BitmapLoadTask(Object holder, Object listener, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                PhotoGridManager manager = (PhotoGridManager) holder;
                ResultConsumer listener = (ResultConsumer) this.listener;
                Iterator iterator = manager.container.items.iterator();
                // Stays true only while every video item's bitmap can be decoded
                boolean allLoaded = true;
                // Video items are decoded only to check that they load. The bitmap is dropped, and
                // the listener never sees video items. Example: three video items where the second
                // decode returns null give false, and an empty item list gives true.
                while (iterator.hasNext()) {
                    BaseItem item = (BaseItem) iterator.next();
                    if (item instanceof VideoItem) {
                        VideoItem videoItem = (VideoItem) item;
                        boolean alternate = videoItem.useAlternateDecoder();
                        Uri uri = Uri.parse(videoItem.getPath());
                        Bitmap bitmap = alternate
                                ? BitmapDecoder.decodeAlternate(manager.context, uri)
                                : BitmapDecoder.decode(manager.context, uri);
                        if (bitmap == null) {
                            allLoaded = false;
                        }
                        continue;
                    }
                    // A null listener skips forwarding but still lets video decodes run.
                    if (listener != null && item instanceof ContentItem) {
                        listener.accept(((ContentItem) item).getContent());
                    }
                }
                return allLoaded;
            }
            default:
                return FilterInfoLoader.loadInfo((FilterInfoLoader) holder, (Context) listener);
        }
    }
}
