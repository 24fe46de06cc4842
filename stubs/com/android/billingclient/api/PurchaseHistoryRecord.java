package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase-history record (the store is not here): the store's JSON. */
public final class PurchaseHistoryRecord {

    private final String originalJson;

    public PurchaseHistoryRecord(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getOriginalJson() {
        return originalJson;
    }
}
