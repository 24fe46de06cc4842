package app.input;

import android.app.Activity;
import android.view.WindowInsets;

/** Tells whether the soft keyboard is showing over an activity. */
public final class KeyboardHelper {

    public static boolean isKeyboardShown(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.ime());
    }
}
