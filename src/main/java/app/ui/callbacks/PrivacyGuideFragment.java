/*
 * Inflates the privacy guide layout and hooks its agree button to a ClickListener built with this
 * fragment and code 3.
 */
package app.ui.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.listeners.ClickListener;

/** The privacy guide; agreeing gives the ads the user's consent and closes it. */
public class PrivacyGuideFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_privacy_guide, container, false);
        // The listener holds this fragment; code 3 selects which of ClickListener's actions the
        // tap runs.
        view.findViewById(R.id.btn_agree).setOnClickListener(new ClickListener(this, 3));
        return view;
    }
}
