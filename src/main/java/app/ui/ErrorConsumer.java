/*
 * Forwards a reactive result to an optional ResultConsumer. Kind 0 passes the received String
 * through. Any other kind treats the value as an error and reports TRUE instead of the Throwable.
 * A null callback turns both kinds into no-ops.
 */
package app.ui;

import app.util.ResultConsumer;

import app.rx.functions.Consumer;

public final class ErrorConsumer implements Consumer {
   public final int kind;
   public final ResultConsumer callback;

   public ErrorConsumer(ResultConsumer callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
         case 0:
            ResultConsumer consumer = this.callback;
            String result = (String)value;
            if (consumer != null) {
               consumer.accept(result);
            }
            break;
         default:
            ResultConsumer errorConsumer = this.callback;
            Throwable error = (Throwable)value;
            if (errorConsumer != null) {
               errorConsumer.accept(Boolean.TRUE);
            }
      }
   }
}
