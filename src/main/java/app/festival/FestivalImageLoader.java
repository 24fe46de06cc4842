package app.festival;

import android.content.Context;

import app.callback.FestivalLoadCallback;
import app.loader.ActionRunnable;
import app.rx.schedulers.WorkerSchedulers;
import app.util.ResultConsumer;
import util.FileUtils;
import utils.UiThreadHelper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.util.List;

/**
 * Loads the festival offer: the festival on show, from the folder its download fills (no download
 * server is here, so it stays empty unless the festival is put there); asks billing for its
 * products and the purchase history, and tells the page when both answered.
 */
public final class FestivalImageLoader {

    private static FestivalImageLoader instance;

    private final Context context;

    private FestivalImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FestivalImageLoader getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new FestivalImageLoader(context);
        }
        return instance;
    }

    /** The festival's folder, with its description festival.json and the resources it names. */
    private File festivalDir() {
        return new File(context.getFilesDir(), "festival");
    }

    public String getResourcePath(FestivalImageTask task, String name) {
        return new File(festivalDir(), name).getPath();
    }

    /** Reads the festival on show in the background; the consumer gets it on the main thread, and nothing when there is none. */
    public void loadFestival(ResultConsumer<FestivalImageTask> consumer) {
        WorkerSchedulers.BACKGROUND.scheduleDirect(() -> {
            FestivalImageTask task;
            try {
                task = new Gson().fromJson(FileUtils.readText(new File(festivalDir(), "festival.json").getPath()), FestivalImageTask.class);
            } catch (JsonParseException e) {
                task = null;
            }
            if (task != null && task.previewPath != null) {
                UiThreadHelper.post(new ActionRunnable(consumer, task, 4));
            }
        });
    }

    public void loadBillingInfo(BillingClient billingClient, String skuType, List<String> skus, FestivalLoadCallback callback) {
        BillingResult[] results = new BillingResult[2];
        billingClient.querySkuDetailsAsync(skuType, skus, new FestivalSkuListener(this, results, context, callback));
        billingClient.queryPurchaseHistoryAsync(skuType, new FestivalPurchaseListener(this, results, context, callback));
    }

    /** Calls back once both results are in. */
    public void notifyResults(FestivalLoadCallback callback, BillingResult[] results) {
        synchronized (results) {
            if (results[0] == null || results[1] == null) {
                return;
            }
        }
        if (callback != null) {
            callback.onFestivalBillingLoaded(results);
        }
    }
}
