/*
 * Wraps a content-sized PopupWindow inflated from layout_popup with the given text. Taps on the
 * content go to a ClickDispatcher that holds this controller, and the window's dismissal is passed
 * on to the given listener. The clickCallback and dismissOnClick fields are not read anywhere in
 * this class.
 */
package com.camerasideas.instashot.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import app.actions.ClickDispatcher;

/** A small popup with one line of text: a tap runs its click callback, its dismiss is reported. */
public final class PopupController {

    public interface ClickCallback {
        void onClick();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public final PopupWindow popupWindow;
    public ClickCallback clickCallback;
    public boolean dismissOnClick = true;

    public PopupController(View anchor, int textId, DismissListener dismissListener) {
        // Inflated with no parent, because the PopupWindow becomes the view's container.
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.layout_popup, null);
        ((TextView) content.findViewById(R.id.popup_text)).setText(textId);
        content.setOnClickListener(new ClickDispatcher(this, 2));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every dismissal, whether through dismiss or by the window itself, reaches the listener.
        // A null listener throws here at construction.
        popupWindow.setOnDismissListener(dismissListener::onDismiss);
    }

    public void show(View anchor) {
        // Shown below the anchor passed here, which need not be the one given to the constructor.
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
