/*
 * Saves billing answers for the festival offer in private preferences. Each list becomes a JSON
 * array of each object's original JSON text, stored under a fixed key; every save replaces the
 * previous one, and a null list is stored as an empty array. apply writes in the background.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.json.JSONArray;

/** Keeps what billing returned for the festival offer: its product details and the purchase history, as the store's JSON. */
public final class FestivalDataLoader {

    public static final FestivalDataLoader INSTANCE = new FestivalDataLoader();
    public static final String PREFS = "festival_billing";
    public static final String KEY_SKU_DETAILS = "sku_details";
    public static final String KEY_PURCHASE_HISTORY = "purchase_history";

    public void saveSkuDetails(Context context, List<SkuDetails> skuDetails) {
        JSONArray json = new JSONArray();
        if (skuDetails != null) {
            for (SkuDetails details : skuDetails) {
                // put of a String stores a string element, so readers must parse each element
                // again to get the object.
                json.put(details.getOriginalJson());
            }
        }
        prefs(context).edit().putString(KEY_SKU_DETAILS, json.toString()).apply();
    }

    public void savePurchaseHistory(Context context, List<PurchaseHistoryRecord> records) {
        JSONArray json = new JSONArray();
        if (records != null) {
            for (PurchaseHistoryRecord record : records) {
                json.put(record.getOriginalJson());
            }
        }
        prefs(context).edit().putString(KEY_PURCHASE_HISTORY, json.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
