package device;

import android.app.Activity;
import android.content.Context;

/** Screen facts the notch rules need. */
public final class ScreenUtils {

    /** A notch only matters for a full-screen window: not in multi-window mode. */
    public static boolean isSupported(Activity activity) {
        return !activity.isInMultiWindowMode();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
