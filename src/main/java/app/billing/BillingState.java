package app.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

/** Whether the user has bought the pro version, as the store's purchase history says. */
public final class BillingState {
    private static BillingState instance;

    public boolean pro;

    public static synchronized BillingState get(Context context) {
        if (instance == null) {
            instance = new BillingState();
            new BillingClient().queryPurchaseHistoryAsync("subs", (result, records) ->
                    instance.pro = result.getResponseCode() == BillingClient.OK && !records.isEmpty());
        }
        return instance;
    }

    public boolean isProUser() {
        return pro;
    }
}
