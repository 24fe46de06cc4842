package app.ui.handlers;

import com.camerasideas.instashot.fragment.common.CommonFragment;

/** A screen laid over the editor while a picture-in-picture is placed. */
public class OverlayFragment extends CommonFragment {
}
