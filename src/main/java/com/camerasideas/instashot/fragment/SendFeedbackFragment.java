package com.camerasideas.instashot.fragment;

import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The feedback screen; its arguments say where it was opened from and whether it sends by email. */
public class SendFeedbackFragment extends CommonFragment {
}
