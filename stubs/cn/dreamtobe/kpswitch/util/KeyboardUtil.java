// Stand-in for JKeyboardPanelSwitch's KeyboardUtil (the AAR can't be had): shows and hides the
// soft keyboard for a view through the platform InputMethodManager, and tells the listeners attached
// to the view's activity when it shows or hides it.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class KeyboardUtil {

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    private static final Map<Context, List<OnKeyboardShowingListener>> LISTENERS = new WeakHashMap<>();

    public static void attach(Activity activity, OnKeyboardShowingListener listener) {
        List<OnKeyboardShowingListener> listeners = LISTENERS.get(activity);
        if (listeners == null) {
            LISTENERS.put(activity, listeners = new ArrayList<>());
        }
        listeners.add(listener);
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, 0);
        notifyShowing(view, true);
    }

    private static void notifyShowing(View view, boolean showing) {
        List<OnKeyboardShowingListener> listeners = LISTENERS.get(view.getContext());
        for (OnKeyboardShowingListener listener : listeners == null ? new ArrayList<OnKeyboardShowingListener>() : new ArrayList<>(listeners)) {
            listener.onKeyboardShowing(showing);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.clearFocus();
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        notifyShowing(view, false);
    }
}
