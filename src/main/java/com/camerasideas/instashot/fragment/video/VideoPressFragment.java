package com.camerasideas.instashot.fragment.video;

import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The preview of a video held down in a picker. */
public class VideoPressFragment extends CommonFragment {
}
