package app.ui;

import android.view.View;

/** View helpers. */
public final class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
