// Stand-in: part of the app's own Rx copy (only the members the app calls).
package app.handles;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.functions.Action;
import disposable.Disposable;
import plugins.RxJavaPlugins;

/** A handle that runs its action on the first dispose. */
public final class ActionHandle extends AtomicReference<Action> implements Disposable {
    public ActionHandle(Action action) {
        super(action);
    }

    @Override
    public void dispose() {
        Action action = getAndSet(null);
        if (action != null) {
            try {
                action.run();
            } catch (Exception e) {
                RxJavaPlugins.onError(e);
            }
        }
    }
}
