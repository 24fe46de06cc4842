package com.camerasideas.instashot.fragment.video;

import app.nav.FragmentHelper;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The font panel of the video text editor. */
public class VideoTextFontPanel extends CommonFragment {
    public static int sMarker;

    public void closePanel() {
        FragmentHelper.removeFragment(mActivity, VideoTextFontPanel.class);
    }
}
