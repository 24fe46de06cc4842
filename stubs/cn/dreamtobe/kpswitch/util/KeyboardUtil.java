// Stand-in for JKeyboardPanelSwitch's KeyboardUtil (the AAR can't be had): shows and hides the
// soft keyboard for a view through the platform InputMethodManager, and tells the listener attached
// to the view's activity when it shows or hides it.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    /** Tells the listener whenever the keyboard is shown or hidden for a view of the activity. */
    public static void attach(Activity activity, OnKeyboardShowingListener listener) {
        activity.getWindow().getDecorView().setTag(R_KEY, listener);
    }

    private static final int R_KEY = 0xC1000000;

    private static void notify(View view, boolean showing) {
        Object listener = view.getRootView().getTag(R_KEY);
        if (listener instanceof OnKeyboardShowingListener) {
            ((OnKeyboardShowingListener) listener).onKeyboardShowing(showing);
        }
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, 0);
        notify(view, true);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.clearFocus();
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        notify(view, false);
    }
}
