package com.camerasideas.instashot.fragment.video;

import android.view.View;

import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.DoodleView;

/** The video doodle screen: the doodle surface over the preview, drawn within the preview's size. */
public class VideoDoodleFragment extends CommonFragment {
    public DoodleView mDoodleView;
    public View mPreviewLayout;
}
