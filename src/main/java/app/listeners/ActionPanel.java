package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;

/** The view of a panel with one button, whose click goes to the panel's ClickDispatcher action. */
public final class ActionPanel {

    public static View inflate(Fragment panel, LayoutInflater inflater, ViewGroup container, int textId, int action) {
        View view = inflater.inflate(R.layout.fragment_panel_action, container, false);
        Button button = view.findViewById(R.id.btn_panel_action);
        button.setText(textId);
        button.setOnClickListener(new ClickDispatcher(panel, action));
        return view;
    }
}
