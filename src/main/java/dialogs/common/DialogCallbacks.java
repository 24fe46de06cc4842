package dialogs.common;

import android.app.Dialog;

import app.listeners.DialogCancelListener;

/** The app's dialog and what its positive and negative buttons and its cancelling run; each may be null. */
public class DialogCallbacks {
    public final Dialog dialog;
    public Runnable onPositiveClick;
    public Runnable onNegativeClick;
    public Runnable cancelCallback;

    public DialogCallbacks(Dialog dialog) {
        this.dialog = dialog;
        dialog.setOnCancelListener(new DialogCancelListener(this));
    }
}
