/*
 * Static Android helpers: closing a cursor without throwing, choosing the application context,
 * converting dp to pixels, measuring the usable screen width and recognizing video files by
 * extension. None keep state; each reads only its arguments and the given context's resources and
 * system services.
 */
package media.query;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class MediaUtils {

    public static void closeQuietly(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        // Any Throwable from close is logged under the tag "Util" and swallowed, so a caller in a
        // finally block is not interrupted.
        try {
            cursor.close();
        } catch (Throwable t) {
            Log.e("Util", "close fail ", t);
        }
    }

    public static Context applicationContextOrSelf(Context context) {
        // Prefers the application context, which lives as long as the process, and returns the
        // given context when that is null.
        if (context.getApplicationContext() != null) {
            return context.getApplicationContext();
        }
        return context;
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to nearest: 10 dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, truncated to 26.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Size displaySize;
        // From API 30 the width is the current window bounds minus navigation-bar and
        // display-cutout insets, counted whether or not those bars are visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metric = windowManager.getCurrentWindowMetrics();
            Rect bounds = metric.getBounds();
            android.graphics.Insets systemBarInsets = metric.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
                            | WindowInsets.Type.displayCutout());
            int insetsWidth = systemBarInsets.left + systemBarInsets.right;
            int insetsHeight = systemBarInsets.top + systemBarInsets.bottom;
            displaySize = new Size(
                    bounds.width() - insetsWidth,
                    bounds.height() - insetsHeight
            );
        } else {
            DisplayMetrics metric = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metric);
            int screenLayoutSize = context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK;
            boolean isScreenLarge = screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_LARGE
                    || screenLayoutSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
            // A context that is neither an Activity nor an Application gets the orientation
            // correction below on large and extra-large screens.
            boolean isNormal = (context instanceof Activity
                    || context instanceof Application);
            if (isScreenLarge && !isNormal) {
                Configuration configuration = context.getResources().getConfiguration();
                // Orient the size by the configuration's dp aspect rather than the raw metrics.
                if ((float) configuration.screenHeightDp / configuration.screenWidthDp > 1.0f) {
                    displaySize = new Size(
                            Math.min(metric.widthPixels, metric.heightPixels),
                            Math.max(metric.widthPixels, metric.heightPixels)
                    );
                } else {
                    displaySize = new Size(
                            Math.max(metric.widthPixels, metric.heightPixels),
                            Math.min(metric.widthPixels, metric.heightPixels)
                    );
                }
            } else {
                displaySize = new Size(
                        metric.widthPixels,
                        metric.heightPixels
                );
            }
        }
        // Only the width is returned; the height computed alongside it is discarded.
        return displaySize.getWidth();
    }

    public static boolean isVideoExtension(String path) {
        if (path == null) {
            return false;
        }
        String extension = "";
        int i = path.lastIndexOf(".");
        // Needs a dot that is neither the first nor the last character, so ".mp4" and "clip." give
        // no extension and return false; a dot in a directory name can leave a slash in the
        // extension, which then matches nothing.
        if (i > 0 && i + 1 < path.length()) {
            extension = path.substring(i + 1);
        }
        // Case is ignored, so "CLIP.MP4" is accepted.
        return "mp4".equalsIgnoreCase(extension)
                || "3gp".equalsIgnoreCase(extension)
                || "mov".equalsIgnoreCase(extension)
                || "webm".equalsIgnoreCase(extension)
                || "mkv".equalsIgnoreCase(extension)
                || "wmv".equalsIgnoreCase(extension)
                || "avi".equalsIgnoreCase(extension)
                || "flv".equalsIgnoreCase(extension)
                || "mpg".equalsIgnoreCase(extension)
                || "m4v".equalsIgnoreCase(extension)
                || "mts".equalsIgnoreCase(extension)
                || "ts".equalsIgnoreCase(extension)
                || "3gpp".equalsIgnoreCase(extension)
                || "mpeg".equalsIgnoreCase(extension)
                || "f4v".equalsIgnoreCase(extension);
    }

}
