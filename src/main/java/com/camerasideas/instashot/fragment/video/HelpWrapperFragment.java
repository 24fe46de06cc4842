/*
 * Shows the help layout, loads the animated find-ideas picture with a failure handler, and adds
 * VideoHelpFragment as a child in the help container. The child gets this fragment's arguments and
 * is tagged with its class name.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.SafeLottieAnimationView;

import app.ui.handlers.LoadErrorHandler;

/** The help screen: the help topics under the animated "find ideas" picture, which goes when it can't load. */
public class HelpWrapperFragment extends CommonFragment {
    public View mFindIdeasImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_wrapper, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mFindIdeasImage = view.findViewById(R.id.find_ideas_image);
        ((SafeLottieAnimationView) mFindIdeasImage).setFailureListener(new LoadErrorHandler(this, 0));
        ((SafeLottieAnimationView) mFindIdeasImage).setAnimation("find_ideas.json");
        String name = VideoHelpFragment.class.getName();
        // The child fragment manager restores earlier children after recreation, so this tag
        // lookup keeps a second help fragment from being added on top.
        if (getChildFragmentManager().findFragmentByTag(name) == null) {
            // commitAllowingStateLoss commits even after the state has been saved, at the cost
            // that the add can be lost if the state is restored.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.help_container, Fragment.instantiate(mContext, name, getArguments()), name)
                    .commitAllowingStateLoss();
        }
    }
}
