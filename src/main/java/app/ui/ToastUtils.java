/*
 * Shows toasts from any thread; each overload, given a string resource or text and the short
 * duration by default, ends in the three-argument show.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Shows the app's toasts. */
public final class ToastUtils {

    public static void show(Context context, int resId, int duration) {
        show(context, context.getString(resId), duration);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showText(Context context, String text) {
        show(context, text);
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /** Shows the toast on the main thread, whichever thread asks. */
    public static void show(Context context, String text, int duration) {
        // Called off the main thread, the same call is posted to the main looper and this one
        // returns, so makeText runs only there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(context, text, duration));
            return;
        }
        Toast.makeText(context, text, duration).show();
    }
}
