/*
 * Runs the host's cancelCallback when the dialog is cancelled and does nothing if that field is
 * null.
 */
package app.listeners;

import android.content.DialogInterface;

import dialogs.common.DialogCallbacks;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final DialogCallbacks host;

    public DialogCancelListener(DialogCallbacks dialogCallbacks) {
        this.host = dialogCallbacks;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogCallbacks dialogCallbacks = this.host;
        // The field is read at cancel time, so a callback assigned after this listener was built
        // is still used.
        Runnable runnable = dialogCallbacks.cancelCallback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
