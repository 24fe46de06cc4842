package app.dispatch3;

import android.text.TextUtils;

import com.camerasideas.instashot.common.MediaClipInfo;
import com.camerasideas.track.sectionseekbar.CutSectionSeekBar;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.cache.CacheManager;
import app.util.ResultConsumer;
import app.gpu.filter.AssetPackManager;
import app.loader2.ClipPresenter;
import app.loader2.CurvePresetInfoLoader;
import app.rx.functions.Consumer;
import app.util.Logger2;
import disposable.Disposable;

/**
 * Single Consumer whose behaviour is chosen by kind. Target, callback and the accepted value are
 * cast to different types for each kind, so a kind that does not match the objects passed in fails
 * with ClassCastException.
 */
public final class CallbackDispatcher implements Consumer {
    public final Object callback;
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void accept(Object data) throws Exception {
        // Kinds 0 to 4 have fixed meanings. Any other value takes the default branch, which treats
        // the value as a Throwable.
        switch (kind) {
            case 0:
                ItemSource holder = (ItemSource) target;
                ResultConsumer consumer = (ResultConsumer) callback;
                List storeList = (List) data;
                Objects.requireNonNull(holder);
                // A null list leaves the cached items untouched, yet the consumer is still called
                // with null.
                if (storeList != null) {
                    holder.items.clear();
                    holder.items.addAll(storeList);
                }

                if (consumer != null) {
                    consumer.accept(storeList);
                }
                break;
            case 1:
                ClipPresenter holder2 = (ClipPresenter) target;
                MediaClipInfo store = (MediaClipInfo) callback;
                String key = (String) data;
                Objects.requireNonNull(holder2);
                // A null or empty path leaves the clip unchanged and skips the update.
                if (!TextUtils.isEmpty(key)) {
                    store.filePath = key;
                    holder2.updateClip(store);
                }
                break;
            case 2:
                CurvePresetInfoLoader holder3 = (CurvePresetInfoLoader) target;
                ResultConsumer consumer2 = (ResultConsumer) callback;
                List storeList2 = (List) data;
                CurvePresetInfoLoader loader = CurvePresetInfoLoader.INSTANCE;
                Objects.requireNonNull(holder3);
                if (storeList2 != null) {
                    holder3.items.clear();
                    holder3.items.addAll(storeList2);
                }

                if (consumer2 != null) {
                    consumer2.accept(storeList2);
                }
                break;
            case 3:
                CutSectionSeekBar holder4 = (CutSectionSeekBar) target;
                Consumer consumer3 = (Consumer) callback;
                Disposable disposable = (Disposable) data;
                int i = CutSectionSeekBar.DEFAULT_CELL_COUNT;
                Objects.requireNonNull(holder4);
                // The callback receives the subscription handle before the start is logged.
                if (consumer3 != null) {
                    consumer3.accept(disposable);
                }
                Logger2.log(6, "CutSectionSeekBar", "start retrieve cell");
                break;
            case 4:
                CacheManager holder5 = (CacheManager) target;
                String id = (String) callback;
                Map map = (Map) data;
                holder5.update(id);
                break;
            default:
                AssetPackManager holder6 = (AssetPackManager) target;
                ResultConsumer consumer6 = (ResultConsumer) callback;
                Throwable t = (Throwable) data;
                Objects.requireNonNull(holder6);
                // A fetch failure is logged and reported to the consumer as false rather than
                // rethrown.
                Logger2.error("AssetPackManager", "fetch Exception", t);
                if (consumer6 != null) {
                    consumer6.accept(Boolean.FALSE);
                }
                break;
        }
    }
}
