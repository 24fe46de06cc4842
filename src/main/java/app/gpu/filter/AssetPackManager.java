/*
 * Tracks downloadable GPU filter asset packs through one shared manager. The manager holds the
 * pack catalogue, which is parsed from a bundled raw JSON resource on first use, and a root folder
 * in app storage where packs are stored. Lookups by effect name call ensurePacksLoaded and then
 * findPack, and both work on a copy of the list taken under the instance lock. Downloads start
 * asynchronously after a network check. Running tasks are kept per effect name so they can be
 * cancelled, and registered listeners are notified when a pack fails or is deleted.
 */
package app.gpu.filter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.camerasideas.instashot.common.ErrorHandlers;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.dispatch3.CallbackDispatcher;
import app.dispatch3.ConfigConsumer;
import app.draft.BackgroundTask;
import app.util.ResultConsumer;
import com.calrenor.android.marvin.talkback.mobileads.utils.NetWorkUtils;
import callback.ManagerCallback;
import app.download.call.DownloadCall;
import util.StorageUtils;
import util.FileUtils;
import app.util.Logger2;
import util.StreamUtils;
import verify.FileVerifier;

public final class AssetPackManager {
    /**
     * Storage root plus a hidden .GPUImageAssetPack folder, created in the constructor; every pack
     * path is built under it.
     */
    public final String rootDir;
    /**
     * The pack catalogue. It is replaced only through setPacks, and it is read through copies;
     * both happen under the instance lock.
     */
    public final ArrayList<GpuFilterBase> packs = new ArrayList<>();
    /**
     * The running download for each effect name; onLoadFailed and cancelDownload remove entries.
     */
    public final HashMap<String, DownloadCall> downloadTasks = new HashMap<>();
    /**
     * Notified in insertion order; null entries are skipped.
     */
    public final LinkedList<AssetPackListener> listeners = new LinkedList<>();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager.
     */
    public static volatile AssetPackManager instance;

    public AssetPackManager(Context context) {

        if (context.getApplicationContext() != null) {
            context.getApplicationContext();
        }

        rootDir = StorageUtils.getRootDir(context) + File.separator + ".GPUImageAssetPack";
        FileUtils.mkdirs(rootDir);
    }

    /**
     * Creates the manager lazily with double-checked locking. The first caller also starts a
     * BackgroundTask on a worker thread, and its result reaches a ManagerCallback on the main
     * thread, with errors going to the default handler. Later calls return the existing instance
     * and ignore their context.
     */
    public static AssetPackManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AssetPackManager.class) {
                if (instance == null) {
                    AssetPackManager assetPackManager = new AssetPackManager(context);
                    // The background job is started before the field is assigned, so it works with
                    // the local reference rather than through instance.
                    new app.rx.operators.FromCallableStream<>(new BackgroundTask(assetPackManager, context, 5))
                            .subscribeOn(app.rx.schedulers.WorkerSchedulers.BACKGROUND).observeOn(app.rx.android.MainSchedulers.mainThread())
                            .subscribe(new ManagerCallback(assetPackManager, 13), ErrorHandlers.DEFAULT, app.rx.functions.Actions.EMPTY);
                    instance = assetPackManager;
                }
            }
        }
        return instance;
    }

    /**
     * Tells whether an effect can be used without downloading. An effect with no catalogue entry
     * or an empty url counts as ready. Otherwise the pack path must exist and pass FileVerifier
     * against the pack's md5.
     */
    public final Boolean isPackReady(Context context, String lutEffect) {
        ensurePacksLoaded(context);
        GpuFilterBase pack = findPack(lutEffect);
        if (pack == null) {
            return Boolean.TRUE;
        }
        String packName = pack.url;
        if (TextUtils.isEmpty(packName)) {
            return Boolean.TRUE;
        }
        String packDir = getPackPath(packName);
        if (!FileUtils.exists(packDir)) {
            return Boolean.FALSE;
        }
        return FileVerifier.verify(pack.md5, new File(packDir));
    }

    /**
     * Cancels any running download first, then tells each non-null listener that the pack changed,
     * with success true.
     */
    public final void onPackDeleted(String lutEffect) {
        cancelDownload(lutEffect);
        for (AssetPackListener listener : listeners) {
            if (listener != null) {
                listener.onPackChanged(lutEffect, true);
            }
        }
    }

    /**
     * Resolves a file inside the effect's pack folder as a Uri, or returns null when the effect
     * has no entry or no url. getPackDir creates the folder as a side effect, so the Uri can name
     * a file that does not exist yet.
     */
    public final Uri getAssetUri(Context context, String lutEffect, String assetRelativePath) {
        ensurePacksLoaded(context);
        GpuFilterBase pack = findPack(lutEffect);
        if (pack == null) {
            return null;
        }
        String packName = pack.url;
        if (TextUtils.isEmpty(packName)) {
            return null;
        }
        return StorageUtils.toUri(getPackDir(packName) + File.separator + assetRelativePath);
    }

    /**
     * Matches the pack name case-insensitively and returns the first hit, or null for empty names
     * and misses. It scans a snapshot, so a setPacks call on another thread cannot change the list
     * during the loop.
     */
    public final GpuFilterBase findPack(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        ArrayList<GpuFilterBase> packs;
        synchronized (this) {
            packs = new ArrayList<>(this.packs);
        }

        for (GpuFilterBase pack : packs) {
            if (name.equalsIgnoreCase(pack.name)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * The folder name comes from StorageUtils.toFolderName, and the folder is created on every
     * call.
     */
    public final String getPackDir(String name) {
        String packDir = rootDir + File.separator + StorageUtils.toFolderName(name);
        FileUtils.mkdirs(packDir);
        return packDir;
    }

    /**
     * Joins rootDir and the last File.separator segment of name with File.pathSeparator; unlike
     * getPackDir, it creates nothing on disk.
     */
    public final String getPackPath(String name) {
        return rootDir + File.pathSeparator + StorageUtils.getLastSegment(File.separator, name);
    }

    /**
     * Reads the bundled raw resource as a string and parses it with Gson. Any failure, including a
     * null parse result that addAll rejects, is logged and leaves the list empty; the method never
     * returns null.
     */
    public final List<GpuFilterBase> loadPackList(Context context) {
        ArrayList packList = new ArrayList();
        try {
            String jsonContent = StreamUtils.readString(context.getResources().openRawResource(2131755029));
            packList.addAll((Collection) new Gson().fromJson(jsonContent, new AssetPackListType().getType()));
        } catch (Throwable throwable) {
            Logger2.error("AssetPackManager", "parse failed", throwable);
        }
        return packList;
    }

    /** Where a pack's download is written until it is verified. */
    public final String getCachePath(String name) {
        return getPackPath(name) + ".download";
    }

    /**
     * Downloads the effect's pack unless there is no network; listeners hear of the start, and of
     * the failure when no download could start. listener gets false when the check itself fails.
     */
    public final void download(Context context, String lutEffect, ResultConsumer<Boolean> listener) {
        // The callable yields true when no network is available. ConfigConsumer receives that flag
        // on the main thread, while an exception from the check goes to the CallbackDispatcher.
        new app.rx.operators.FromCallableStream<>(() -> !NetWorkUtils.isAvailable(context))
                .subscribeOn(app.rx.schedulers.WorkerSchedulers.BACKGROUND).observeOn(app.rx.android.MainSchedulers.mainThread())
                .subscribe(new ConfigConsumer(this, context, lutEffect, 1), new CallbackDispatcher(this, listener, 5));
    }

    /**
     * Drops the task entry without cancelling it, then notifies each non-null listener of the
     * failure.
     */
    public final void onLoadFailed(String lutEffect) {
        downloadTasks.remove(lutEffect);
        for (AssetPackListener listener : listeners) {
            if (listener != null) {
                listener.onPackFailed(lutEffect);
            }
        }
    }

    /**
     * Does nothing when no task is running for the effect; otherwise it cancels the task and
     * forgets it.
     */
    public final void cancelDownload(String lutEffect) {
        DownloadCall task = downloadTasks.get(lutEffect);
        if (task != null) {
            task.cancel();
            downloadTasks.remove(lutEffect);
        }
    }

    /**
     * Null or empty input is ignored, so a failed parse from loadPackList never wipes an existing
     * catalogue.
     */
    public final void setPacks(List<GpuFilterBase> packs) {
        if (packs != null && !packs.isEmpty()) {
            synchronized (this) {
                this.packs.clear();
                this.packs.addAll(packs);
            }
        }
    }

    /**
     * Parses the bundled list only while the catalogue is empty. Because setPacks ignores an empty
     * result, a list that is empty or fails to parse is read again on every later lookup.
     */
    public final void ensurePacksLoaded(Context context) {
        ArrayList<GpuFilterBase> packs;
        synchronized (this) {
            packs = new ArrayList<>(this.packs);
        }
        if (!packs.isEmpty()) {
            return;
        }
        setPacks(loadPackList(context));
    }


    /**
     * Callbacks from the manager; onPackChanged arrives with true after a pack is deleted.
     */
    public interface AssetPackListener {
        void onDownloadStarted(String lutEffect);

        void onPackFailed(String lutEffect);

        void onPackChanged(String lutEffect, boolean success);
    }
}
