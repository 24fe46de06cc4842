package app.ui;

import android.content.Context;

/** Display helpers of the screens. */
public final class UriUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
