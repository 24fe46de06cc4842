// Stand-in for JKeyboardPanelSwitch's KPSwitchConflictUtil (the AAR can't be had): switches
// between the soft keyboard and the app's panel that takes its place.
package cn.dreamtobe.kpswitch.util;

import android.app.Activity;
import android.view.View;

public class KPSwitchConflictUtil {

    // Shows the panel in the keyboard's place.
    public static void showPanel(View panelLayout) {
        hideFocusedKeyboard(panelLayout);
        panelLayout.setVisibility(View.VISIBLE);
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        hideFocusedKeyboard(panelLayout);
        panelLayout.setVisibility(View.GONE);
    }

    private static void hideFocusedKeyboard(View panelLayout) {
        View focus = panelLayout.getContext() instanceof Activity
                ? ((Activity) panelLayout.getContext()).getCurrentFocus() : null;
        if (focus != null) {
            KeyboardUtil.hideKeyboard(focus);
        }
    }
}
