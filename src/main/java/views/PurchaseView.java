package views;

import android.app.Activity;

/** A screen that restores purchases. */
public interface PurchaseView {
    Activity getActivity();
}
