/*
 * Wraps an optional action so that running it also writes a completion log entry, with the mode
 * choosing the log tag and message. Any throwable from the delegate goes through sneakyThrow
 * unchanged, so checked exceptions leave run() without being wrapped.
 */
package app.audio.callbacks;

import app.util.Logger2;

public final class CallbackRunnable implements app.rx.functions.Action {

   public final int mode;
   public final app.rx.functions.Action delegate;

   public CallbackRunnable(app.rx.functions.Action delegate, int mode) {
      this.mode = mode;
      this.delegate = delegate;
   }

   @Override
   public final void run() {
      try {
         app.rx.functions.Action action;
         // Mode 0 logs under the AudioPlayer tag, and every other mode logs under the
         // RangeOverLayerSeekBar tag. A null delegate is skipped, but the log line is still
         // written.
         switch (this.mode) {
         case 0:
            action = this.delegate;
            if(action != null) {
               action.run();
            }

            Logger2.log(6, "AudioPlayer", "Call setPlayerItemAsync completed");
            return;
         default:
            action = this.delegate;
            if(action != null) {
               action.run();
            }

            Logger2.log(6, "RangeOverLayerSeekBar", "retrieve cell completed");
            return;
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
