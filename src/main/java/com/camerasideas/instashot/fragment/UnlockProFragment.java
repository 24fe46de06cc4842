package com.camerasideas.instashot.fragment;

import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.nav.FragmentHelper;

/** The prompt to unlock an item by going pro; its delayed step closes it while it is still shown. */
public class UnlockProFragment extends CommonFragment {

    public static void onDelayedRun(UnlockProFragment fragment) {
        if (fragment.isAdded()) {
            FragmentHelper.removeFragment(fragment.mActivity, UnlockProFragment.class);
        }
    }
}
