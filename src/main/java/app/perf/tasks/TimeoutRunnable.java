/*
 * A runnable scheduled to fire later, whose mode selects the work. Mode 0 is a watchdog: it
 * cancels an async task that is still unfinished when it fires, then runs an optional fallback.
 * Mode 1 and the default mode forward their three held objects to static helpers of GaugeManager
 * and y8_2.
 */
package app.perf.tasks;

import android.content.Context;

import app.util.Logger2;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.my.target.y8_2;

import java.util.List;
import java.util.concurrent.Future;

public final class TimeoutRunnable implements Runnable {

   public final int mode;
   public final Object owner;
   public final Object future;
   public final Object fallback;

   public TimeoutRunnable(Object owner, Object future, Object fallback, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.future = future;
      this.fallback = fallback;
   }

   @Override
   public final void run() {
      switch (this.mode) {
      case 0:
         AsyncTaskRunner runner = (AsyncTaskRunner)this.owner;
         Future task = (Future)this.future;
         Runnable onTimeout = (Runnable)this.fallback;
         // A future that is already done or cancelled is left alone, so the fallback runs only
         // when this call cancels it. cancel(true) also interrupts a task that is running.
         if(!task.isDone() && !task.isCancelled()) {
            task.cancel(true);
            Logger2.log(5, runner.getTag(), "Async task is taking too long, cancel it!");
            if(onTimeout != null) {
               onTimeout.run();
               return;
            }
         }
         break;
      case 1:
         GaugeManager.c((GaugeManager)this.owner, (String)this.future, (zh.d)this.fallback);
         return;
      default:
         y8_2.c((y8_2)this.owner, (List)this.future, (Context)this.fallback);
      }

   }
}
