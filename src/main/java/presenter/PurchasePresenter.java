/*
 * Asks the billing client for the user's subscription purchase history; when that query fails or
 * finds nothing, it shows a dialog offering help on restoring.
 */
package presenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.camerasideas.instashot.R;

import app.presenter.BasePresenter;
import app.ui.callbacks.ClickDispatcher;
import views.PurchaseView;

/** Restores the user's purchases; with none found, a dialog offers help on restoring them. */
public class PurchasePresenter extends BasePresenter<PurchaseView> {
    public Dialog dialog;

    public PurchasePresenter(PurchaseView view) {
        super(view);
    }

    public void restorePurchase() {
        new BillingClient().queryPurchaseHistoryAsync("subs", (result, purchases) -> {
            // A non-OK response and an empty history lead to the same dialog; a found purchase
            // changes nothing here.
            if (result.getResponseCode() != BillingClient.OK || purchases.isEmpty()) {
                Button help = new Button(view.getActivity());
                help.setId(R.id.btn_restore_help);
                help.setText(R.string.restore_help);
                help.setOnClickListener(new ClickDispatcher(this, 8));
                // The dialog shows the restore_nothing message with the help button as its view;
                // the field keeps the latest one shown.
                dialog = new AlertDialog.Builder(view.getActivity()).setMessage(R.string.restore_nothing).setView(help).show();
            }
        });
    }
}
