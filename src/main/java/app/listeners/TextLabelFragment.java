package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The text label panel: its button puts the text on a label or takes it off. */
public class TextLabelFragment extends CommonFragment {
    /** Whether the text shows on a label. */
    public boolean labelEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        Button action = view.findViewById(R.id.btn_panel_action);
        action.setText(R.string.text_label);
        action.setOnClickListener(new ClickDispatcher(this, 0));
        return view;
    }

    /** Puts the text on a label, or takes it off. */
    public void onLabelClicked() {
        labelEnabled = !labelEnabled;
        getView().findViewById(R.id.btn_panel_action).setSelected(labelEnabled);
    }
}
