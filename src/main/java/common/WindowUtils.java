/*
 * Returns the current window's pixel bounds as a Size, from WindowManager's current window
 * metrics, which need Android R or later.
 */
package common;

import android.content.Context;
import android.util.Size;
import android.view.WindowManager;

/** The app window's size. */
public final class WindowUtils {

    public static Size getWindowSize(Context context) {
        android.graphics.Rect bounds = context.getSystemService(WindowManager.class).getCurrentWindowMetrics().getBounds();
        return new Size(bounds.width(), bounds.height());
    }
}
