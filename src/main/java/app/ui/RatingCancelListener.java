/*
 * On a cancel click, only calls c.Y with the activity and the rating_card_old and cancel strings;
 * the dialog and the button index are not read.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class RatingCancelListener implements DialogInterface.OnClickListener {
   public final FragmentActivity activity;

   public RatingCancelListener(FragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      com.facebook.imageutils.c.Y(this.activity, "rating_card_old", "cancel");
   }
}
