/*
 * Receives the billing client's SKU-details response, stores its BillingResult in slot 0 of the
 * results array, and saves the returned details through FestivalDataLoader. It mirrors
 * FestivalPurchaseListener, which uses slot 1, and both pass their array on to
 * FestivalImageLoader.notifyResults.
 */
package app.festival;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.billing.FestivalDataLoader;
import app.callback.FestivalLoadCallback;

public final class FestivalSkuListener implements SkuDetailsResponseListener {
  public final FestivalImageLoader loader;
  public final BillingResult[] results;
  public final Context context;
  public final FestivalLoadCallback callback;

  public FestivalSkuListener(
    FestivalImageLoader loader, BillingResult[] results,
    Context context, FestivalLoadCallback callback) {
    this.loader = loader;
    this.results = results;
    this.context = context;
    this.callback = callback;
  }

  @Override
  public void onSkuDetailsResponse(BillingResult result, List list) {
    FestivalImageLoader loader = this.loader;
    BillingResult[] results = this.results;
    Context context = this.context;
    FestivalLoadCallback callback = this.callback;

    String str = "FestivalInfoLoader";
    Log.d(str, "SkuDetails pulled successfully.");
    try {
      // Slot 0 is the SKU-details slot; an empty array throws here, and the catch below means the
      // save is skipped.
      results[0] = result;
      FestivalDataLoader.INSTANCE.saveSkuDetails(context, list);
    } catch (Throwable throwable) {
      throwable.printStackTrace();
    } finally {
      // Runs in finally so the loader is notified even after a failed save.
      loader.notifyResults(callback, results);
    }
  }
}
