/*
 * Serves two unrelated callbacks with the same three fields, whose meaning depends on the role. As
 * a ListenerHub.ViewCallback, bindView asks the owner to add the view to a ViewGroup with the
 * stored layout params. As a Play services Continuation, then() compares two Firebase Remote
 * Config containers and activates the one from the task field only when its content differs.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.exoplayer2.i.o;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import inflate.ListenerHub;

import java.util.Objects;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ResultCompareContinuation implements ListenerHub.ViewCallback, Continuation {
   public final Object owner;
   public final Object task;
   public final Object fallback;

   public ResultCompareContinuation(Object owner, Object task, Object fallback) {
      this.owner = owner;
      this.task = task;
      this.fallback = fallback;
   }

   @Override
   public final void bindView(View view) {
      ((ListenerHub.ViewCallback) this.owner).addView((ViewGroup) this.task, view, -1, (ViewGroup.LayoutParams) this.fallback);
   }

   @Override
   public final Object then(Task task) {
      FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig)this.owner;
      Task cloudTask = (Task) this.task;
      Task localTask = (Task) this.fallback;
      Objects.requireNonNull(remoteConfig);
      // A failed fetch or a null result yields FALSE, and nothing is activated.
      if (cloudTask.isSuccessful() && cloudTask.getResult() != null) {
         ConfigContainer cloudVersion = (ConfigContainer)cloudTask.getResult();
         // If the fallback task failed, the comparison is skipped and activation goes ahead.
         if (localTask.isSuccessful()) {
            ConfigContainer localVersion = (ConfigContainer)localTask.getResult();
            // nothing to activate when both versions carry the same content
            if (localVersion != null && cloudVersion.content.equals(localVersion.content)) {
               return Tasks.forResult(Boolean.FALSE);
            }
         }

         // The container is stored in activatedCache, and a continuation built with o is then
         // chained on remoteConfig.executor.
         return remoteConfig.activatedCache.put(cloudVersion).continueWith(remoteConfig.executor, new o(remoteConfig, 14));
      } else {
         return Tasks.forResult(Boolean.FALSE);
      }
   }
}
