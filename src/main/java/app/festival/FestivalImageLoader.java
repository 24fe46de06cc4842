package app.festival;

import android.content.Context;

import app.callback.FestivalLoadCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import java.util.List;

/** Loads the festival offer: asks billing for its products and the purchase history, and tells the page when both answered. */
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
