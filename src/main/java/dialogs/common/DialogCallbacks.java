package dialogs.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.camerasideas.instashot.R;

import java.util.concurrent.TimeUnit;

import app.actions.UiActionConsumer;
import app.actions.UiUpdateConsumer;
import app.rx.android.ViewClickObservable;

/** A question with yes and no: each answer runs its action, then the dialog goes. */
public final class DialogCallbacks {
    public Runnable onPositiveClick;
    public Runnable onNegativeClick;
    public Dialog dialog;

    public static DialogCallbacks show(Activity activity, int messageId, Runnable onPositiveClick, Runnable onNegativeClick) {
        DialogCallbacks callbacks = new DialogCallbacks();
        callbacks.onPositiveClick = onPositiveClick;
        callbacks.onNegativeClick = onNegativeClick;
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_confirm);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(messageId);
        View positive = dialog.findViewById(R.id.btn_positive);
        View negative = dialog.findViewById(R.id.btn_negative);
        new ViewClickObservable(positive).throttleFirst(1, TimeUnit.SECONDS).subscribe(new UiActionConsumer(callbacks, 1));
        new ViewClickObservable(negative).throttleFirst(1, TimeUnit.SECONDS).subscribe(new UiUpdateConsumer(callbacks, 1));
        callbacks.dialog = dialog;
        dialog.show();
        return callbacks;
    }
}
