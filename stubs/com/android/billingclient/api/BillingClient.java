package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's client (the store is not here): it answers every query as unpaid,
 * with billing unavailable, no product details and no purchases; no purchase flow runs here, so the
 * listener it keeps for purchase updates is never told of one.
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

    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(unavailable(), new ArrayList<SkuDetails>());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(unavailable(), new ArrayList<PurchaseHistoryRecord>());
    }
}
