/*
 * Runs one deferred action chosen by kind. Kind 0 settles a clip's cutout processing when moving
 * from the current clip to the next. Kind 1 reports an exception to a CutoutState's listeners.
 * Kinds 2 and 3 and the fallback pass their values on to other library calls. owner, first and
 * second are untyped and cast differently per kind, so the constructor arguments must match the
 * intended kind.
 */
package app.loader2;

import android.content.Context;

import app.media.MediaClip;
import com.google.firebase.perf.session.gauges.GaugeManager;

import java.util.List;

import media.BaseClip;

import app.util.a_2;

import manager.CutoutState;
import tasks.TaskListener;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class DispatchRunnable implements Runnable {

    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public DispatchRunnable(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ClipEditPresenter presenter = (ClipEditPresenter) owner;
            MediaClip current = (MediaClip) first;
            MediaClip next = (MediaClip) second;
            CutoutState taskManager = presenter.taskManager;
            String pendingPath = presenter.pendingPath;
            // With the current clip's options disabled nothing is processed, but pendingPath is
            // still cleared and updateState still runs.
            if (((BaseClip) current).options.enabled) {
                boolean enabled = taskManager.isSaved();
                boolean hasTask = taskManager.hasOriginalPath(pendingPath);
                // An already processed current clip is restored only when a task exists for
                // pendingPath, and next is processed only if it is not already processed.
                if (taskManager.isProcessed(current)) {
                    if (hasTask) {
                        taskManager.restore(current, true);
                    }
                    if (!taskManager.isProcessed(next)) {
                        taskManager.process(next);
                    }
                } else {
                    // Otherwise: saved state with a task for pendingPath restores current; saved
                    // state without a task drops pendingPath from the cache and processes current
                    // again; no saved state restores current with false. In this branch next is
                    // then processed unconditionally.
                    if (enabled) {
                        if (hasTask) {
                            taskManager.restore(current, true);
                        } else {
                            taskManager.cache.remove(pendingPath);
                            taskManager.process(current);
                        }
                    } else {
                        taskManager.restore(current, false);
                    }
                    taskManager.process(next);
                }
            }
            presenter.pendingPath = "";
            presenter.updateState();
            return;
        }
        if (kind == 1) {
            CutoutState notifier = (CutoutState) owner;
            Exception exception = (Exception) second;
            // Delivery holds the listeners lock, so code that also synchronizes on that list
            // cannot change it while errors are reported.
            synchronized (notifier.listeners) {
                for (TaskListener listener : (List<TaskListener>) (List) notifier.listeners) {
                    listener.onError(exception);
                }
            }
            return;
        }
        if (kind == 2) {
            GaugeManager.a((GaugeManager) owner, (String) first, (zh.d) second);
            return;
        }
        if (kind == 3) {
            xh.d transportManager = (xh.d) owner;
            zh.g metric = (zh.g) first;
            zh.d state = (zh.d) second;
            a_2 logger = xh.d.t_2;
            zh.i.a_2 builder = zh.i.F();
            builder.p();
            zh.i.A(builder.d, metric);
            transportManager.e(builder, state);
            return;
        }

        com.my.target.y8_2.b((com.my.target.y8_2) owner, (String) first, (Context) second);
    }

}
