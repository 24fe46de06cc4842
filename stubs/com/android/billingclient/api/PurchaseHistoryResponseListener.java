package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase-history callback (the store is not here). */
public interface PurchaseHistoryResponseListener {

    void onPurchaseHistoryResponse(BillingResult result, List purchaseList);
}
