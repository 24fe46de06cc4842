/*
 * A tip whose whole view comes from ActionPanel.inflate, given the close label and kind 1.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.listeners.ActionPanel;

/** A tip shown over a screen; its button closes it. */
public class TipFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // NoticeFragment makes the same call with kind 2, so the kind is all that tells the two
        // panels apart.
        return ActionPanel.inflate(this, inflater, container, R.string.close, 1);
    }
}
