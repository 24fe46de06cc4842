package app.listeners;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The text label panel: its button puts the text on a label or takes it off. */
public class TextLabelFragment extends CommonFragment {
    /** Whether the text shows on a label. */
    public boolean labelEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return ActionPanel.inflate(this, inflater, container, R.string.text_label, 0);
    }

    /** Puts the text on a label, or takes it off. */
    public void onLabelClicked() {
        labelEnabled = !labelEnabled;
        getView().findViewById(R.id.btn_panel_action).setSelected(labelEnabled);
    }
}
