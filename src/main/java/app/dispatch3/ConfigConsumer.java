/*
 * Reacts to async results of effect and asset-pack loading. Mode 0 stores a loaded effect list and
 * forwards it. Every other mode takes a Boolean and decides whether to download the pack named by
 * listener. When a download starts, a DownloadCall is built for the pack url and registered in
 * downloadTasks under the pack name. Each listener is then told the download started, and the call
 * is enqueued with a PackDownloadListener. When no download starts, onLoadFailed is called with
 * the pack name.
 */
package app.dispatch3;

import app.util.ResultConsumer;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

import app.gpu.filter.AssetPackManager;
import app.gpu.filter.GpuFilterBase;
import app.gpu.filter.PackDownloadListener;

import app.download.DownloadClient;

import app.download.call.DownloadCall;

import app.rx.functions.Consumer;

/**
 * Mode 0 casts owner to EffectInfoLoader and listener to an ResultConsumer callback. Any other mode casts
 * owner to AssetPackManager and listener to the pack name String.
 */
public final class ConfigConsumer implements Consumer {
    public final int mode;
    public final Object owner;
    public final Context context;
    public final Object listener;

    public ConfigConsumer(Object owner, Context context, Object listener, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0: {
                EffectInfoLoader effectInfoLoader = (EffectInfoLoader) this.owner;
                Context appContext = this.context;
                ResultConsumer callback = (ResultConsumer) this.listener;
                List list = (List) obj;
                // Items are stored before the callback runs, so a callback that reads back from
                // the loader already sees the new list.
                effectInfoLoader.updateItems(appContext, list);
                if (callback != null) {
                    callback.accept(list);
                    return;
                }
                return;
            }
            default: {
                AssetPackManager assetPackManager = (AssetPackManager) this.owner;
                Context appContext = this.context;
                String packName = (String) this.listener;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(assetPackManager);
                boolean started = false;
                // TRUE skips the lookup, leaving pack null, so onLoadFailed runs. FALSE looks the
                // pack up by name.
                GpuFilterBase pack = bool.booleanValue() ? null : assetPackManager.findPack(packName);
                // A pack that is missing, or that has a null or empty url, also ends in
                // onLoadFailed.
                if (pack != null && !TextUtils.isEmpty(pack.url)) {
                    started = true;
                    DownloadCall call = DownloadClient.with(appContext).newCall(pack.url);
                    // The call is registered before listeners are notified and before it is
                    // enqueued, so downloadTasks already holds it when onDownloadStarted fires.
                    assetPackManager.downloadTasks.put(pack.name, call);
                    for (AssetPackManager.AssetPackListener assetPackListener : assetPackManager.listeners) {
                        // Null listener entries are skipped.
                        if (assetPackListener != null) {
                            assetPackListener.onDownloadStarted(pack.name);
                        }
                    }
                    call.enqueue(new PackDownloadListener(assetPackManager, appContext, pack.url, assetPackManager.getPackPath(pack.url), assetPackManager.getCachePath(pack.url), pack.md5, pack));
                }
                if (!started) {
                    assetPackManager.onLoadFailed(packName);
                    return;
                }
                return;
            }
        }
    }
}
