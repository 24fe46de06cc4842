/*
 * Captures the activity, report subject, message and click wrapper so the send can run later as a
 * Runnable. run() logs the confirm click and hands all four to ReportSender.send.
 */
package app.ui;

import android.app.Activity;

import app.util.Logger2;

import com.camerasideas.utils.AbstractClickWrapper;

public final class ReportConfirmRunnable implements Runnable {
   public final Activity activity;
   public final String subject;
   public final String message;
   public final AbstractClickWrapper wrapper;

   public ReportConfirmRunnable(Activity activity, String subject, String message, AbstractClickWrapper wrapper) {
      this.activity = activity;
      this.subject = subject;
      this.message = message;
      this.wrapper = wrapper;
   }

   @Override
   public final void run() {
      Activity host = this.activity;
      String subjectText = this.subject;
      String messageText = this.message;
      AbstractClickWrapper clickWrapper = this.wrapper;
      Logger2.log(6, "DlgUtils", "点击确认发送Report");
      ReportSender.send(host, subjectText, messageText, clickWrapper);
   }
}
