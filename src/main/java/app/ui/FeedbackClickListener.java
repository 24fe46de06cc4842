/*
 * Dialog button handler that routes the user to feedback, with Class.forName probes deciding the
 * route. When SubscribeProFragment is absent, QqCustomerFragment exists and the app checked by
 * UriUtils.isAppInstalled is installed, QqCustomerFragment is shown as a dialog. In every other
 * case SendFeedbackFragment is added over the full-screen container and pushed on the back stack.
 */
package app.ui;

import app.util.BundleBuilder;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.SendFeedbackFragment;

public final class FeedbackClickListener implements DialogInterface.OnClickListener {
   public final FragmentActivity activity;

   public FeedbackClickListener(FragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Starts true and is overwritten by each class probe before it is read.
      boolean found = true;
      FragmentActivity activity = this.activity;
      DialogFragment customerDialog = null;
      com.facebook.imageutils.c.Y(activity, "rating_card_old", "feedback");

      try {
         // Breaking out of this labeled block skips the dialog and falls through to the feedback
         // fragment.
         qqCheck: {
            try {
               // If this class is present, the user always goes to the feedback fragment.
               Class.forName("com.hwcompat.instashot.fragment.SubscribeProFragment");
               found = true;
            } catch (ClassNotFoundException e) {
               found = false;
            }

            if (!found) {
               try {
                  Class.forName("com.camerasideas.instashot.fragment.QqCustomerFragment");
                  found = true;
               } catch (ClassNotFoundException e) {
                  found = false;
               }

               if (!found || !UriUtils.isAppInstalled(this.activity, "com.tencent.mobileqq")) {
                  break qqCheck;
               }

               FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
               ClassLoader classLoader = this.activity.getClassLoader();
               // The fragment is created by class name through the FragmentFactory, and the method
               // returns right after showing it.
               customerDialog = (DialogFragment)fragmentManager.getFragmentFactory().instantiate(classLoader, "com.camerasideas.instashot.fragment.QqCustomerFragment");
               customerDialog.show(this.activity.getSupportFragmentManager(), "com.camerasideas.instashot.fragment.QqCustomerFragment");
               return;
            }
         }

         BundleBuilder builder = BundleBuilder.create();
         builder.putBoolean("Key_Is_From_Rate", true);
         builder.putBoolean("Key_Is_Rate_New", false);
         builder.putBoolean("Key.Is.Feedback.Email", true);
         Bundle args = (Bundle)builder.bundle;
         FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
         BackStackRecord transaction = new BackStackRecord(fragmentManager);
         transaction.doAddOp(
            R.id.full_screen_fragment_container,
            Fragment.instantiate(this.activity, SendFeedbackFragment.class.getName(), args),
            SendFeedbackFragment.class.getName(),
            1
         );
         ((FragmentTransaction)transaction).addToBackStack(SendFeedbackFragment.class.getName());
         // Committed after addToBackStack, so pressing Back pops the feedback fragment.
         transaction.commit();
      } catch (Exception e) {
         // Any Exception from the probes or the fragment transactions is printed, and the click
         // then ends without further action.
         e.printStackTrace();
      }
   }
}
