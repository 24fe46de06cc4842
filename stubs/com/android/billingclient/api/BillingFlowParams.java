// Stand-in for Play Billing's purchase parameters (the store is not here): the product to buy.
package com.android.billingclient.api;

public final class BillingFlowParams {
    public final String sku;

    public BillingFlowParams(String sku) {
        this.sku = sku;
    }
}
