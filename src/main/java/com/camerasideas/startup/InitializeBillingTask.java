package com.camerasideas.startup;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import java.util.List;

import app.billing.BillingState;
import app.ui.dispatch.CallbackDispatcher;

/** Started with the app: connects billing, whose purchase updates then reach the app's billing state. */
public class InitializeBillingTask {
    public final Context context;
    public final BillingClient billingClient;

    public InitializeBillingTask(Context context) {
        this.context = context;
        billingClient = new BillingClient();
        billingClient.setListener(new CallbackDispatcher(this, 0));
    }

    /** A purchase that went through makes the user pro. */
    public static void handlePurchasesUpdated(InitializeBillingTask task, BillingResult result, List purchases) {
        if (result.getResponseCode() == BillingClient.OK && purchases != null && !purchases.isEmpty()) {
            BillingState.get(task.context).pro = true;
        }
    }
}
