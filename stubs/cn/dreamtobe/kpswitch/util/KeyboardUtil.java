// Stand-in for JKeyboardPanelSwitch's KeyboardUtil (the AAR can't be had): shows and hides the
// soft keyboard for a view through the platform InputMethodManager, and names the listener that
// hears when the keyboard shows or hides.
package cn.dreamtobe.kpswitch.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.clearFocus();
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
