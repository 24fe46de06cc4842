/*
 * Background job chosen by kind. Kind 0 builds a StoreInfo from the store's raw data and attaches
 * the locally held stickers and fonts matching the lists it holds. The default fills the
 * presenter's thumbnail field, first from a cache lookup and then by loading it if that result is
 * not valid. It returns whether a valid bitmap resulted.
 */
package app.tasks;

import android.text.TextUtils;

import com.camerasideas.instashot.store.bean.StoreInfo;

import imagecache.ThumbnailCache;

import java.util.concurrent.Callable;

import thumbnail.ThumbnailPresenter;

import app.util.BitmapUtils;

public final class StoreInfoTask implements Callable {
    public final int kind;

    public final Object target;

    public StoreInfoTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                final LocalMaterialStore storeRepository = (LocalMaterialStore) target;
                final StoreInfo storeInfo = new StoreInfo();
                storeInfo.fill(storeRepository.storeData);
                storeInfo.setLocalBeans(storeRepository.stickerList.getLocalStickers(storeInfo.mStickers),
                        storeRepository.fontList.getLocalFonts(storeInfo.mFonts));
                return storeInfo;
            default:
                final ThumbnailPresenter presenter = (ThumbnailPresenter) target;
                String thumbnailKey = presenter.item.getKey();
                // The cache lookup runs only when a callback is set and the item is not blank; the
                // assignment inside the condition stores the result in presenter.thumbnail even
                // when it proves invalid.
                if (presenter.callback != null && !presenter.item.isBlank()
                        && BitmapUtils.isValid(presenter.thumbnail = ThumbnailCache.getInstance(presenter.mContext).getCached(presenter.mContext, thumbnailKey, false))) {
                    ThumbnailCache.getInstance(presenter.mContext).put(presenter.thumbnail, thumbnailKey);
                }
                if (!BitmapUtils.isValid(presenter.thumbnail) && !TextUtils.isEmpty(presenter.item.path) && !presenter.item.isBlank()) {
                    // Loading is tried only when there is still no valid thumbnail and the item
                    // has a non-empty path and is not blank; an invalid result makes call return
                    // false.
                    presenter.thumbnail = ThumbnailCache.getInstance(presenter.mContext).load(presenter.mContext, thumbnailKey);
                }
                return BitmapUtils.isValid(presenter.thumbnail);
        }
    }
}
