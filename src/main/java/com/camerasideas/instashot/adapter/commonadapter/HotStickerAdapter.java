/*
 * Binds each row to a Lottie sticker file path. A parse already in the sticker cache is shown at
 * once. Otherwise the file is read and parsed on a background scheduler, and the result reaches a
 * consumer on the main thread. The request key is put in the view's tag before any loading starts,
 * so bindSticker can tell data for the row's current sticker from a late result meant for a
 * recycled row.
 */
package com.camerasideas.instashot.adapter.commonadapter;

import android.text.TextUtils;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.StickerCache;
import com.camerasideas.instashot.common.StickerCacheEntry;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import anim.StickerData;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.sticker.StickerImageConsumer;
import app.util.Logger2;
import requests.StickerRequest;
import util.FileUtils;

/** The animated stickers of the sticker panel, each loaded once and then taken from the sticker cache. */
public class HotStickerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HotStickerAdapter() {
        super(R.layout.item_hot_sticker);
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        SafeLottieAnimationView view = helper.getView(R.id.sticker_view);
        StickerRequest request = new StickerRequest(path);
        // The tag is set before the cache lookup, so a load still running from this view's
        // previous bind no longer matches its key.
        view.setTag(request.key);
        StickerCacheEntry cached;
        StickerCache cache = StickerCache.getInstance();
        // The map is read under its own monitor, so anything writing to it has to lock the same
        // object.
        synchronized (cache.entries) {
            cached = cache.entries.get(request.key);
        }
        if (cached != null) {
            bindSticker(view, request, cached.data);
            return;
        }
        // On a miss, a fresh empty entry goes to the consumer along with the view and the request.
        // Nothing here puts that entry into the cache.
        StickerImageConsumer consumer = new StickerImageConsumer(this, new StickerCacheEntry(), view, request);
        // If reading or parsing fails, the error is only logged and the view is not updated.
        new FromCallableStream<>(() -> new StickerData(FileUtils.readText(path)))
                .subscribeOn(WorkerSchedulers.BACKGROUND)
                .observeOn(MainSchedulers.mainThread())
                .subscribe(consumer::accept, e -> Logger2.error("HotStickerAdapter", "load sticker failed: " + path, e));
    }

    /** Shows the sticker's animation, unless the view has been bound to another sticker meanwhile. */
    public void bindSticker(SafeLottieAnimationView view, StickerRequest request, StickerData data) {
        // The comparison is null-safe. A stale request's key differs from the tag, so its data is
        // dropped.
        if (TextUtils.equals((CharSequence) view.getTag(), request.key)) {
            view.setAnimationFromJson(data.json, request.key);
            view.playAnimation();
        }
    }
}
