/*
 * Inflates the shared panel-action layout, relabels its button as remove ads, and sends that
 * button's clicks to a handler built from this fragment and the value 10.
 */
package app.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.dispatch3.ClickHandler;
import app.rx.android.ViewClickObservable;

/** The store page that offers the pro version: its remove-ads button opens the pro page. */
public class StoreProFragment extends CommonFragment {
    public static int sMarker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        ((Button) view.findViewById(R.id.btn_panel_action)).setText(R.string.remove_ads);
        // The button is looked up a second time here, and each view this fragment creates gets its
        // own click subscription.
        new ViewClickObservable(view.findViewById(R.id.btn_panel_action)).subscribe(new ClickHandler(this, 10));
        return view;
    }
}
