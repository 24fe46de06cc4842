/*
 * Runnable that does one of two jobs by kind, with its four Object fields cast per job. Kind 0
 * handles the submit button of an error-report dialog: it reads the first EditText, hides the
 * keyboard, and either hands the message and subject to the AbstractClickWrapper or sends the
 * report directly. Any other kind passes an ExoPlayer dispatcher, listener, LoadEventInfo and
 * MediaLoadData to EventDispatcher.c.
 */
package app.ui;

import android.app.Activity;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.widget.EditText;

import app.util.Logger2;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.camerasideas.utils.AbstractClickWrapper;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class ReportDialogRunnable implements Runnable {
   public final int kind;
   public final Object editors;
   public final Object wrapper;
   public final Object text;
   public final Object activity;

   public ReportDialogRunnable(Object editors, Object wrapper, Object text, Object activity, int kind) {
      this.kind = kind;
      this.editors = editors;
      this.wrapper = wrapper;
      this.text = text;
      this.activity = activity;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            EditText[] editTexts = (EditText[])this.editors;
            AbstractClickWrapper clickWrapper = (AbstractClickWrapper)this.wrapper;
            String suffix = (String)this.text;
            Activity host = (Activity)this.activity;
            Logger2.log(6, "DlgUtils", "点击提交发送错误Report对话框");
            // Only the first EditText is used; if it is null, nothing happens.
            if (editTexts[0] != null) {
               KeyboardUtil.hideKeyboard(editTexts[0]);
               if (clickWrapper != null) {
                  // The subject is the message length in parentheses followed by the suffix. For
                  // example, text "crash" with suffix "-v2" gives "(5)-v2".
                  String msg = "" + editTexts[0].getText().toString();
                  String subject = "(" + msg.length() + ")" + suffix;
                  // Message and subject go into the static extras bundle shared through
                  // AbstractClickWrapper, and then onConfirm runs, even when the text is empty.
                  BaseBundle bundle = AbstractClickWrapper.extras;
                  bundle.putString("Msg.Report", msg);
                  bundle.putString("Msg.Subject", subject);
                  clickWrapper.onConfirm();
               } else {
                  String report = editTexts[0].getText().toString();
                  // Without a wrapper, an empty report is not sent.
                  if (!TextUtils.isEmpty(report)) {
                     String subject = "(" + report.length() + ")" + suffix;
                     UriUtils.sendReport(host, null, report, subject);
                  }
               }
            }
            break;
         default:
            MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher)this.editors;
            MediaSourceEventListener listener = (MediaSourceEventListener)this.wrapper;
            LoadEventInfo loadEventInfo = (LoadEventInfo)this.text;
            MediaLoadData mediaLoadData = (MediaLoadData)this.activity;
            MediaSourceEventListener.EventDispatcher.c(dispatcher, listener, loadEventInfo, mediaLoadData);
      }
   }
}
