/*
 * Reacts to a failed draft open. It derives an event label and an error code from the throwable,
 * hands the label to c.Y under "open_photo_draft", hides the progress bar, shows the message for
 * that code along with the draft's path, and logs the throwable.
 */
package app.draft;

import com.camerasideas.exception.DraftOpenFailedExecption;
import com.google.android.gms.measurement.internal.a_2;

import java.util.Objects;
import app.presenter.BasePresenter;

import app.draft.model.DraftInfo;
import app.rx.functions.Consumer;
import app.util.Logger2;
import app.view.DraftView;
import app.workspace.DraftUtils;

public final class DraftOpenErrorHandler implements Consumer {
    public final DraftPresenter presenter;
    public final DraftInfo draft;

    public DraftOpenErrorHandler(DraftPresenter presenter, DraftInfo draft) {
        this.presenter = presenter;
        this.draft = draft;
    }

    @Override
    public final void accept(Object object) {
        DraftPresenter presenter = this.presenter;
        DraftInfo draft = this.draft;
        Throwable throwable = (Throwable)object;
        Objects.requireNonNull(presenter);
        // Any other throwable is labelled with its class, for example "failed/class
        // java.io.IOException", and gets code -9999.
        String event = "failed/" + String.valueOf(throwable.getClass());
        int code;
        // DraftOpenFailedExecption carries the code to report, and its label is built from that
        // code by a_2.b.
        if (throwable instanceof DraftOpenFailedExecption) {
            code = ((DraftOpenFailedExecption)throwable).code;
            event = a_2.b("failed/", code);
        } else {
            code = -9999;
        }
        com.facebook.imageutils.c.Y(((BasePresenter)presenter).context, "open_photo_draft", event);
        ((DraftView)((BasePresenter)presenter).view).showProgressBar(false);
        ((DraftView)((BasePresenter)presenter).view).showDraftError(DraftUtils.getErrorMessage(((BasePresenter)presenter).context, code), code, draft.path);
        Logger2.error("ImageDraftPresenter", "openDraft occur exception", throwable);
    }
}
