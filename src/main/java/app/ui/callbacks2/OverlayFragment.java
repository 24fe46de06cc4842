package app.ui.callbacks2;

import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The full-size preview of a photo over a picker. */
public class OverlayFragment extends CommonFragment {
}
