/*
 * Tells whether a context can still show anything; isReady is just the negation of isDestroyed,
 * and null counts as destroyed.
 */
package lifecycle;

import android.app.Activity;
import android.content.Context;

/** Whether an activity can still show anything. */
public final class ActivityState {

    public static boolean isDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        // A context that is not an activity, such as the application, never counts as destroyed.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    public static boolean isReady(Context context) {
        return !isDestroyed(context);
    }
}
