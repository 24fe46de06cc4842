package tip;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import apputils.PopupHelper;

/** A tip shown in a popup under the view it is about. */
public class TipWindow {
    public final Context context;
    public PopupHelper popupHelper;

    public TipWindow(Context context, View anchor, int textId) {
        this.context = context;
        TextView text = new TextView(context);
        text.setText(textId);
        popupHelper = new PopupHelper(text);
        popupHelper.showAsDropDown(anchor);
    }
}
