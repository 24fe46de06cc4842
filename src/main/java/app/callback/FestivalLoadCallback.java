package app.callback;

import com.android.billingclient.api.BillingResult;

/** Told once both festival billing queries have answered: [0] product details, [1] purchase history. */
public interface FestivalLoadCallback {

    void onFestivalBillingLoaded(BillingResult[] results);
}
