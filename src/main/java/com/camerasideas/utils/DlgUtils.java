/*
 * Builds and shows the app's two alert dialogs: a rating card whose five-star, cancel and feedback
 * buttons each pass the activity to their own listener, and a report dialog with a text field.
 */
package com.camerasideas.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.ui.FeedbackClickListener;
import app.ui.RateFiveListener;
import app.ui.RatingCancelListener;
import app.ui.ReportConfirmRunnable;
import app.ui.ReportDialogRunnable;

import com.camerasideas.instashot.R;

/** The app's dialogs: the rating card and the error report. */
public final class DlgUtils {

    public static void showRatingCard(FragmentActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setPositiveButton(R.string.rate_five, new RateFiveListener(activity))
                .setNegativeButton(R.string.cancel, new RatingCancelListener(activity))
                .setNeutralButton(R.string.feedback, new FeedbackClickListener(activity))
                .show();
    }

    /** Asks for a description; submitting sends it, its subject being the text's length and the suffix. */
    public static void showReportDialog(Activity activity, String suffix) {
        // The field is passed to ReportDialogRunnable in a one-element array, together with the
        // wrapper and suffix.
        EditText editText = new EditText(activity);
        // onConfirm reads the subject and report from the static extras bundle, which all wrappers
        // share. The values must be put under Msg.Subject and Msg.Report before it runs. A missing
        // key yields null, and values from an earlier report stay until they are overwritten.
        AbstractClickWrapper wrapper = new AbstractClickWrapper() {
            @Override
            public void onConfirm() {
                new ReportConfirmRunnable(activity, extras.getString("Msg.Subject"), extras.getString("Msg.Report"), this).run();
            }
        };
        new AlertDialog.Builder(activity)
                .setTitle(R.string.report_title)
                .setView(editText)
                .setPositiveButton(R.string.submit,
                        (dialog, which) -> new ReportDialogRunnable(new EditText[]{editText}, wrapper, suffix, activity, 0).run())
                .show();
    }
}
