/*
 * Shared preset runnables selected by mode. Only mode 0 has an effect: it sets the static
 * FlagHolder.flag to true.
 */
package app.scheduling;

public final class ModeRunnable implements Runnable {

   public static final ModeRunnable FLAG_SETTER = new ModeRunnable(0);
   public static final ModeRunnable RECEIVER_INIT = new ModeRunnable(1);
   public final int mode;

   public ModeRunnable(int mode) {
      this.mode = mode;
   }

   @Override
   public final void run() {
      switch (this.mode) {
      case 0:
         FlagHolder.flag = true;
         return;
      default:
         // nothing to do in this mode
      }
   }
}
