package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase-update callback (the store is not here). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List purchases);
}
