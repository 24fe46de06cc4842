// Stand-in for the asynchronous layout-inflate library's listener hub (not served): the callback
// that takes an inflated view, and adds it to its parent.
package inflate;

import android.view.View;
import android.view.ViewGroup;

public final class ListenerHub {

    public interface ViewCallback {
        void bindView(View view);

        default void addView(ViewGroup parent, View child, int index, ViewGroup.LayoutParams params) {
            parent.addView(child, index, params);
        }
    }
}
