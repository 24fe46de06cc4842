package app.tasks;

import android.content.Context;

import com.camerasideas.instashot.AppUrls;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.store.bean.StoreInfo;

import org.json.JSONObject;

import app.disklru.ConsumerTask;
import app.rx.android.MainSchedulers;
import app.rx.operators.FromCallableStream;
import app.rx.schedulers.WorkerSchedulers;
import app.store.StoreItem;
import unlock.FollowUnlockManager;
import util.StorageUtils;

/**
 * The sticker and font store: its offer, read from the store config, and the stickers and fonts of
 * that offer found in the app's storage.
 */
public final class LocalMaterialStore {
    private static LocalMaterialStore sInstance;

    public final Context context;
    public final ConfigLoader configLoader;
    /** The store config: its bundled JSON, kept file and remote address. */
    public final ConfigLoader.ConfigRequest request;
    /** The offer as the store config was last read. */
    public volatile StoreInfo storeData = new StoreInfo();
    /** The offer with its local part, as the store screens show it. */
    public final StoreInfo cachedInfo = new StoreInfo();
    public final LocalStickerList stickerList;
    public final LocalFontList fontList;
    /** Set when the offer has changed since the local lists were last built. */
    public volatile boolean mShouldLoad;
    /** Set once the store config has been read. */
    public volatile boolean initialized;
    /** Hears of each rebuilt store info; the store screen that shows it sets this. */
    public Listener listener = info -> {
    };

    private LocalMaterialStore(Context context) {
        this.context = context.getApplicationContext();
        this.configLoader = new ConfigLoader(this.context);
        String root = StorageUtils.getRootDir(this.context);
        this.stickerList = new LocalStickerList(root + "/sticker");
        this.fontList = new LocalFontList(root + "/font");
        this.request = new ConfigLoader.ConfigRequest("store_config", root + "/config/store_config.json",
                AppUrls.resolve("https://config.example/app/store_config_android.json"), R.raw.store_config);
    }

    /** Whether the store config has been read. */
    public boolean isInitialized() {
        return initialized;
    }

    /** The store, whose config starts loading when it is first asked for. */
    public static synchronized LocalMaterialStore getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocalMaterialStore(context);
            sInstance.load();
        }
        return sInstance;
    }

    /**
     * Loads the store config: the bundled offer first, then the server's when it is newer. Each
     * offer read tells how its packs are unlocked by following, and rebuilds the store info.
     */
    public void load() {
        configLoader.load(request, json -> StoreInfo.parse((JSONObject) json), info -> {
            storeData = (StoreInfo) info;
            for (StoreItem item : storeData.mStickers) {
                if (item.followUnlock != null) {
                    FollowUnlockManager.getInstance(context).infos.put(item.id, item.followUnlock);
                }
            }
            mShouldLoad = true;
            initialized = true;
            new FromCallableStream<>(new StoreInfoTask(this, 0)).subscribeOn(WorkerSchedulers.BACKGROUND)
                    .observeOn(MainSchedulers.mainThread()).subscribe(new ConsumerTask(this, 7));
        });
    }

    /** Marks the local lists as built from the current offer. */
    public void refresh() {
        mShouldLoad = false;
    }

    public StoreInfo getResult() {
        return cachedInfo;
    }

    public interface Listener {
        void onChanged(StoreInfo info);
    }
}
