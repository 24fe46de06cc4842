/*
 * Binds an inflated notice dialog view. It sets the message text from the string resource textRes
 * and makes the view with id 2131363219 run action 8 on the NoticeDialogHost through
 * ActionClickListener. This is the same work as kind 0 of ClickableItemBinder, with the host typed
 * directly.
 */
package app.draft;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.camerasideas.instashot.ActionClickListener;
import com.calrenor.android.marvin.talkback.R;

import java.util.Objects;

import app.util.ResultConsumer;

public final class MessageViewBinder implements ResultConsumer {
    public final NoticeDialogHost presenter;

    public final int textRes;

    public MessageViewBinder(NoticeDialogHost presenter, int textRes) {
        this.presenter = presenter;
        this.textRes = textRes;
    }

    @Override
    public final void accept(Object object) {
        NoticeDialogHost presenter = this.presenter;
        int textRes = this.textRes;
        View view = (View) object;
        Objects.requireNonNull(presenter);
        ((AppCompatTextView) view.findViewById(R.id.message)).setText(textRes);
        view.findViewById(2131363219).setOnClickListener(new ActionClickListener(presenter, 8));
    }
}
