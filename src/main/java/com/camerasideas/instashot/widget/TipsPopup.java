package com.camerasideas.instashot.widget;

import android.widget.PopupWindow;
import android.widget.TextView;

/** A tip shown by a view that goes by itself after a while. */
public final class TipsPopup extends PopupWindow {
    public static final class DismissAction {
        public final TipsPopup popup;

        public DismissAction(TipsPopup popup) {
            this.popup = popup;
        }
    }

    public TipsPopup(TextView content) {
        super(content, -2, -2);
    }

    public static void dismiss(TipsPopup popup) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
