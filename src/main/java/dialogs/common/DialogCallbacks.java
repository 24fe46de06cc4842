package dialogs.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.listeners.DialogCancelListener;
import app.rx.android.ViewClickObservable;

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

    /** A question with yes and no: each answer runs its action, then the dialog goes. */
    public static DialogCallbacks show(Activity activity, int messageId, Runnable onPositiveClick, Runnable onNegativeClick) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(messageId);
        DialogCallbacks callbacks = new DialogCallbacks(dialog);
        callbacks.onPositiveClick = onPositiveClick;
        callbacks.onNegativeClick = onNegativeClick;
        View positive = dialog.findViewById(R.id.btn_positive);
        View negative = dialog.findViewById(R.id.btn_negative);
        new ViewClickObservable(positive).throttleFirst(1, TimeUnit.SECONDS).subscribe(new UiActionConsumer(callbacks, 1));
        new ViewClickObservable(negative).throttleFirst(1, TimeUnit.SECONDS).subscribe(new UiUpdateConsumer(callbacks, 1));
        dialog.show();
        return callbacks;
    }
}
