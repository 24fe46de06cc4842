// Stand-in for Play Billing's PurchasesUpdatedListener (the store is not here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List purchases);
}
