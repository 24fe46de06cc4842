/*
 * Checks that loading billing info for the festival offer saves the queried product details and an
 * empty purchase history into shared preferences, then hands the callback an array of billing
 * results. A stub billing client answers the product query on the calling thread, so every
 * assertion can run straight after loadBillingInfo returns without waiting. The reported array
 * holds the query's OK result first and a BILLING_UNAVAILABLE result second.
 */
package app.festival;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.billing.FestivalDataLoader;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FestivalSkuListenerTest {

    /**
     * Product JSON the stub returns; the test expects this exact string back as the first element
     * of the JSON array saved under KEY_SKU_DETAILS.
     */
    static final String SKU_JSON = "{\"productId\":\"festival_yearly\",\"price\":\"$9.99\"}";

    /** A store answer that only a test gives: one product for the offer. */
    static final class StoreWithOffer extends BillingClient {
        @Override
        public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
            // The listener runs before querySkuDetailsAsync returns, and a parse failure in
            // building SkuDetails is rethrown as an AssertionError so it fails the test directly.
            try {
                listener.onSkuDetailsResponse(new BillingResult(OK, ""), Collections.singletonList(new SkuDetails(SKU_JSON)));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void offerDetailsAndEmptyHistoryAreSavedThenReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One-slot holder, because a lambda cannot reassign a local variable but can write into an
        // array it captured.
        BillingResult[][] reported = new BillingResult[1][];

        FestivalImageLoader.getInstance(app).loadBillingInfo(new StoreWithOffer(), "subs",
                Collections.singletonList("festival_yearly"), results -> reported[0] = results);

        String saved = app.getSharedPreferences(FestivalDataLoader.PREFS, 0).getString(FestivalDataLoader.KEY_SKU_DETAILS, null);
        assertEquals(SKU_JSON, new JSONArray(saved).getString(0));
        // The history key holds the literal text of an empty JSON array, not a missing value.
        assertEquals("[]", app.getSharedPreferences(FestivalDataLoader.PREFS, 0).getString(FestivalDataLoader.KEY_PURCHASE_HISTORY, null));
        assertEquals(BillingClient.OK, reported[0][0].getResponseCode());
        assertEquals(BillingClient.BILLING_UNAVAILABLE, reported[0][1].getResponseCode());
    }
}
