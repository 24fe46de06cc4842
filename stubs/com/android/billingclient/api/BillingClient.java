package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's client (the store is not here): it answers every query as unpaid,
 * with billing unavailable, no product details and no purchases; a purchase flow tells the listener
 * it keeps for purchase updates that billing is unavailable, with no purchases.
 */
public class BillingClient {

    public static final int OK = 0;
    public PurchasesUpdatedListener listener;

    public void setListener(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }
    public static final int BILLING_UNAVAILABLE = 3;

    private static BillingResult unavailable() {
        return new BillingResult(BILLING_UNAVAILABLE, "The store is not available");
    }

    /** Buying is not available: the listener hears so, with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (listener != null) {
            listener.onPurchasesUpdated(unavailable(), new ArrayList<>());
        }
        return unavailable();
    }

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(unavailable(), new ArrayList<SkuDetails>());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(unavailable(), new ArrayList<PurchaseHistoryRecord>());
    }
}
