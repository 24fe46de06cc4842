/*
 * Routes one received value to one of several handlers, chosen by kind, after casting target,
 * callback and the value to the types that branch expects. Kinds 0 and 2 replace a loader's item
 * list with the received list and pass the list on. Kind 1 sets a clip's file path and hands the
 * clip to a presenter. Kind 3 forwards a subscription to a consumer, and kind 4 updates a cache by
 * path. Any other kind logs an error and reports FALSE. The caller must pair each kind with
 * matching argument types, or the casts throw ClassCastException.
 */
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

public final class CallbackDispatcher implements Consumer {
    public final Object callback;
    public final Object target;
    /**
     * Picks the branch in accept: values 0 to 4 each have their own case, and every other value
     * goes to the error branch.
     */
    public final int kind;

    public CallbackDispatcher(Object target, Object callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void accept(Object data) throws Exception {
        switch (kind) {
            case 0:
                ItemSource source = (ItemSource) target;
                ResultConsumer consumer = (ResultConsumer) callback;
                List animations = (List) data;
                Objects.requireNonNull(source);
                // A null list leaves the existing items in place, but the consumer is still
                // called, with null.
                if (animations != null) {
                    source.items.clear();
                    source.items.addAll(animations);
                }

                if (consumer != null) {
                    consumer.accept(animations);
                }
                break;
            case 1:
                ClipPresenter presenter = (ClipPresenter) target;
                MediaClipInfo clip = (MediaClipInfo) callback;
                String path = (String) data;
                Objects.requireNonNull(presenter);
                // A null or empty path leaves the clip unchanged, and the presenter is not told.
                if (!TextUtils.isEmpty(path)) {
                    clip.filePath = path;
                    presenter.updateClip(clip);
                }
                break;
            case 2:
                CurvePresetInfoLoader loader = (CurvePresetInfoLoader) target;
                ResultConsumer consumer2 = (ResultConsumer) callback;
                List presets = (List) data;
                Objects.requireNonNull(loader);
                if (presets != null) {
                    loader.items.clear();
                    loader.items.addAll(presets);
                }

                if (consumer2 != null) {
                    consumer2.accept(presets);
                }
                break;
            case 3:
                CutSectionSeekBar seekBar = (CutSectionSeekBar) target;
                Consumer consumer3 = (Consumer) callback;
                Disposable disposable = (Disposable) data;
                // The consumer receives the Disposable before the start message is logged, and it
                // may be null.
                Objects.requireNonNull(seekBar);
                if (consumer3 != null) {
                    consumer3.accept(disposable);
                }
                Logger2.log(6, "CutSectionSeekBar", "start retrieve cell");
                break;
            case 4:
                CacheManager cacheManager = (CacheManager) target;
                String cachePath = (String) callback;
                Map map = (Map) data;
                // Unlike the other branches there is no null check, so a null cacheManager fails
                // here with NullPointerException.
                cacheManager.update(cachePath);
                break;
            default:
                AssetPackManager packManager = (AssetPackManager) target;
                ResultConsumer consumer6 = (ResultConsumer) callback;
                Throwable t = (Throwable) data;
                Objects.requireNonNull(packManager);
                // The failure is logged with its throwable, then reported as Boolean.FALSE to the
                // consumer if one was given.
                Logger2.error("AssetPackManager", "fetch Exception", t);
                if (consumer6 != null) {
                    consumer6.accept(Boolean.FALSE);
                }
                break;
        }
    }
}
