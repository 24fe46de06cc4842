/*
 * When the rate button is pressed, opens the store page for the app's own package with
 * UriUtils.openMarket, records the rating through ResourceHelper.setRated, then calls c.Y with the
 * rating_card_old and rate5 strings.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.task2.ResourceHelper;

public final class RateFiveListener implements DialogInterface.OnClickListener {
   public final FragmentActivity activity;

   public RateFiveListener(FragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      UriUtils.openMarket(this.activity, this.activity.getPackageName());
      ResourceHelper.setRated(this.activity);
      com.facebook.imageutils.c.Y(this.activity, "rating_card_old", "rate5");
   }
}
