package app.presenter;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.camerasideas.instashot.fragment.SubscribeProFragment;

import java.util.List;

import app.actions.ActionDispatcher;
import app.festival.FestivalImageLoader;

/** The pro page's presenter: buys the pro version through the store and shows what it bought. */
public class SubscribeProPresenter extends BasePresenter<SubscribeProFragment> {
    public static final String SKU_PRO = "com.camerasideas.instashot.pro";
    public final BillingClient billingClient = new BillingClient();

    public SubscribeProPresenter(SubscribeProFragment view) {
        super(view);
        billingClient.setListener(new ActionDispatcher(this, 0));
    }

    public void buy(Activity activity) {
        billingClient.launchBillingFlow(activity, new BillingFlowParams(SKU_PRO));
    }

    /** Shows the festival offer on show, if any, and asks billing for its products and the purchase history, which are kept. */
    public void loadFestival() {
        FestivalImageLoader loader = FestivalImageLoader.getInstance(context);
        loader.loadFestival(task -> {
            view.mFestivalAdapter.show(task);
            loader.loadBillingInfo(billingClient, "subs", task.skus, null);
        });
    }

    /** The purchases the store reports: pro once one of them is there. */
    public void updateProducts(List purchases) {
        view.setPurchased(purchases != null && !purchases.isEmpty());
    }
}
