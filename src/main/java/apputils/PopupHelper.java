package apputils;

import android.view.View;
import android.widget.PopupWindow;

/** Shows a view in a popup below an anchor until it is dismissed. */
public class PopupHelper {
    public final PopupWindow window;

    public PopupHelper(View content) {
        window = new PopupWindow(content, View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showAsDropDown(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }
}
