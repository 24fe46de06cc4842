/*
 * Small view helpers: hiding a view with GONE, so it takes no layout space, and tinting a text
 * view's compound drawables.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Tints the text view's drawables. */
    public static void tint(TextView view, int color) {
        for (Drawable drawable : view.getCompoundDrawablesRelative()) {
            tintDrawable(drawable, color);
        }
    }

    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            // mutate keeps the tint off other views that share this drawable's state.
            drawable.mutate().setTint(color);
        }
    }
}
