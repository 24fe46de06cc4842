package app.fonts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.listeners.ClickListener;

/** A font's copyright note; its link opens the font's licence (Key.License.Url) in the browser. */
public class FontCopyrightFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot stays false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_font_copyright, container, false);
        view.findViewById(R.id.font_license_link).setOnClickListener(new ClickListener(this, 7));
        return view;
    }
}
