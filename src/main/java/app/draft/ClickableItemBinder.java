/*
 * Binds one of two things depending on kind. Kind 0 casts the presenter to NoticeDialogHost, sets
 * the dialog message from textRes and wires a click listener with action 8 on a button in the
 * view. Any other kind reads textRes as an item index and shows that item of the
 * PlayRangePresenter in its PlayRangeView; the PlayRange passed to accept is not used.
 */
package app.draft;

import app.presenter.BasePresenter;


import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.calrenor.android.marvin.talkback.R;

import com.camerasideas.instashot.ActionClickListener;

import java.util.Objects;

import app.util.ResultConsumer;


import app.loader2.PlayRange;
import app.loader2.PlayRangePresenter;
import app.playback.PlayRangeView;

public final class ClickableItemBinder implements ResultConsumer {
    public final int kind;

    public final BasePresenter presenter;

    public final int textRes;

    public ClickableItemBinder(BasePresenter basePresenter, int textRes, int kind) {
        this.kind = kind;
        this.presenter = basePresenter;
        this.textRes = textRes;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                {
                    NoticeDialogHost host = (NoticeDialogHost) (Object) this.presenter;
                    int textRes = this.textRes;
                    View view = (View) object;
                    Objects.requireNonNull(host);
                    ((AppCompatTextView) view.findViewById(R.id.message)).setText(textRes);
                    view.findViewById(2131363219).setOnClickListener(new ActionClickListener(host, 8));
                    return;
                }
            default:
                {
                    PlayRangePresenter rangePresenter = (PlayRangePresenter) (Object) this.presenter;
                    // For this kind, the textRes field carries an item index rather than a string
                    // resource.
                    int index = this.textRes;
                    PlayRange range = (PlayRange) object;
                    int mode = PlayRangePresenter.MODE;
                    ((PlayRangeView) rangePresenter.view).showItem(rangePresenter.getItem(index));
                    return;
                }
        }
    }
}
