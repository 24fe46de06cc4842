/*
 * Receives the billing client's purchase-history response, stores its BillingResult in slot 1 of
 * the results array, and saves the returned purchase records through FestivalDataLoader.
 * FestivalSkuListener fills slot 0 of its array the same way, and both hand their array to
 * FestivalImageLoader.notifyResults, which therefore sees one result per call.
 */
package app.festival;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.List;

import app.billing.FestivalDataLoader;
import app.callback.FestivalLoadCallback;

public final class FestivalPurchaseListener implements PurchaseHistoryResponseListener {
  public final FestivalImageLoader loader;
  public final BillingResult[] purchases;
  public final Context context;
  public final FestivalLoadCallback callback;

  public FestivalPurchaseListener(
    FestivalImageLoader loader, BillingResult[] purchases,
    Context context, FestivalLoadCallback callback) {
    this.loader = loader;
    this.purchases = purchases;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onPurchaseHistoryResponse(BillingResult result, List purchaseList) {
    FestivalImageLoader loader = this.loader;
    BillingResult[] purchases = this.purchases;
    Context context = this.context;
    FestivalLoadCallback callback = this.callback;

    Log.d("FestivalInfoLoader", "PurchaseHistoryRecord pulled successfully.");
    try {
      // Slot 1 holds the purchase-history result, so the array must have at least two elements; a
      // shorter array throws here, that throwable is caught below, and nothing is saved.
      purchases[1] = result;
      FestivalDataLoader.INSTANCE.savePurchaseHistory(context, purchaseList);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      // Inside finally, so the loader is notified even when storing or saving throws; the caught
      // throwable is only printed.
      loader.notifyResults(callback, purchases);
    }
  }
}
