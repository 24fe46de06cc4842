package app.ui.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.listeners.ClickDispatcher;

/** A notice shown over a screen; its button closes it. */
public class NoticeFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        Button action = view.findViewById(R.id.btn_panel_action);
        action.setText(R.string.close);
        action.setOnClickListener(new ClickDispatcher(this, 2));
        return view;
    }
}
