package com.camerasideas.instashot.fragment.video;

import app.nav.FragmentHelper;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The picture-in-picture chroma key screen. */
public class PipChromaFragment extends CommonFragment {
    public static int sMarker;

    /** Keeps the chroma settings and closes the screen. */
    public void onConfirm() {
        FragmentHelper.removeFragment(mActivity, PipChromaFragment.class);
    }
}
