/*
 * Reactive Consumer for a string-producing stream. Kind 0 runs on subscription and reports TRUE to
 * an optional callback. Any other kind passes each String on.
 */
package app.ui;

import app.util.ResultConsumer;

import disposable.Disposable;

import app.rx.functions.Consumer;

public final class ForwardStringConsumer implements Consumer {
   public final int kind;
   public final ResultConsumer callback;

   public ForwardStringConsumer(ResultConsumer callback, int kind) {
      this.kind = kind;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
         case 0:
            ResultConsumer consumer = this.callback;
            Disposable disposable = (Disposable)value;
            if (consumer != null) {
               consumer.accept(Boolean.TRUE);
            }
            break;
         default:
            // There is no null check here, so this kind needs a non-null callback.
            this.callback.accept((String)value);
      }
   }
}
