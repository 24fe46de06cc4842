package com.camerasideas.instashot.widget;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.actions.UiActionTask;

/** A tip shown by a view that goes by itself after a while. */
public final class TipsPopup extends PopupWindow {
    public static final long SHOW_MILLIS = 3000;

    public static final class DismissAction {
        public final TipsPopup popup;

        public DismissAction(TipsPopup popup) {
            this.popup = popup;
        }
    }

    public TipsPopup(TextView content) {
        super(content, -2, -2);
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
        anchor.postDelayed(new UiActionTask(new DismissAction(this), 15), SHOW_MILLIS);
    }

    public static void dismiss(TipsPopup popup) {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
