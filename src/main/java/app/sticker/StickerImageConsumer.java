/*
 * Records a loaded sticker in the shared sticker cache and then binds it to its view. When the
 * load delivers its StickerData, accept() copies the data, and the view's current Lottie drawable
 * if it has one, into the cache entry. It then stores that entry in the StickerCache singleton
 * under the request key and hands the view, request and data to the adapter for binding.
 */
package app.sticker;

import android.graphics.drawable.Drawable;

import com.airbnb.lottie.LottieDrawable;
import com.camerasideas.instashot.adapter.commonadapter.HotStickerAdapter;
import com.camerasideas.instashot.common.StickerCache;
import com.camerasideas.instashot.common.StickerCacheEntry;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import anim.StickerData;

import app.util.ResultConsumer;
import requests.StickerRequest;

public final class StickerImageConsumer implements ResultConsumer {
    public final HotStickerAdapter stickerAdapter;
    public final StickerCacheEntry stickerState;
    public final SafeLottieAnimationView animationView;
    public final StickerRequest request;

    public StickerImageConsumer(HotStickerAdapter stickerAdapter, StickerCacheEntry stickerState, SafeLottieAnimationView animationView, StickerRequest request) {
        this.stickerAdapter = stickerAdapter;
        this.stickerState = stickerState;
        this.animationView = animationView;
        this.request = request;
    }

    @Override
    public void accept(Object o) {
        HotStickerAdapter adapter = this.stickerAdapter;
        StickerCacheEntry state = this.stickerState;
        SafeLottieAnimationView view = this.animationView;
        StickerRequest request = this.request;
        // The delivered value must be a StickerData; any other type throws ClassCastException
        // before the entry or the cache is touched.
        StickerData data = (StickerData) o;
        state.data = data;
        Drawable drawable = view.getDrawable();
        // Only a LottieDrawable is kept; for any other drawable, or none, the entry's drawable
        // keeps whatever value it already had.
        if (drawable instanceof LottieDrawable) {
            state.drawable = (LottieDrawable) drawable;
        }
        StickerCache cache = StickerCache.getInstance();
        String key = request.key;
        // The entry is filled in before it is published, and the put holds the lock on the entries
        // collection, so other code that locks it sees the finished entry.
        synchronized (cache.entries) {
            cache.entries.put(key, state);
        }
        // Binding runs after the cache write, so anything the adapter reads back from the cache
        // for this key already finds this entry.
        adapter.bindSticker(view, request, data);
    }
}
