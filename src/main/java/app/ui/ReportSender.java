package app.ui;

import android.app.Activity;

import com.camerasideas.utils.AbstractClickWrapper;

/** Sends a confirmed error report as an email. */
final class ReportSender {

    static void send(Activity activity, String subject, String message, AbstractClickWrapper wrapper) {
        UriUtils.sendReport(activity, null, message, subject);
    }
}
