/*
 * Reads the display cutout from the decor view's root window insets; fetchNotchRects posts its
 * lookup to the view, and applyNotchMode lets the window lay out into the short-edge cutout.
 */
package cutout;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import notch.NotchProvider;

/** Notch provider for Android P and later: reads the display cutout of the activity's window. */
public final class PNotchProvider implements NotchProvider {

    private static DisplayCutout cutoutOf(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        // Insets are null while the view is not attached, and then no cutout is reported.
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public boolean hasNotch(Activity activity) {
        return cutoutOf(activity) != null;
    }

    @Override
    public void fetchNotchRects(final Activity activity, final NotchRectsCallback callback) {
        final View decorView = activity.getWindow().getDecorView();
        // The lookup runs on the main thread after already queued work, when the view may have
        // been attached; with no cutout the callback gets null, not an empty list.
        decorView.post(() -> {
            DisplayCutout cutout = cutoutOf(activity);
            callback.onNotchRects(cutout == null ? null : cutout.getBoundingRects());
        });
    }

    @Override
    public void applyNotchMode(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }
}
