/*
 * Shows a drafts screen whose two tabs swap the child fragment in draft_list_container between the
 * video drafts and the photo drafts. Its close button goes to a ClickDispatcher built with the
 * code 0. removeFragment removes a fragment of a given class from the host activity.
 */
package com.camerasideas.instashot.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.fragment.image.ImageDraftFragment;
import com.camerasideas.instashot.fragment.video.VideoDraftFragment;

import app.nav.FragmentHelper;
import app.ui.callbacks.ClickDispatcher;

/** The drafts screen: the video drafts, or the photo drafts after its photo tab is tapped. */
public class DraftSelectionFragment extends CommonFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draft_selection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_video_draft).setOnClickListener(v -> showDrafts(VideoDraftFragment.class));
        view.findViewById(R.id.btn_photo_draft).setOnClickListener(v -> showDrafts(ImageDraftFragment.class));
        view.findViewById(R.id.btn_close).setOnClickListener(new ClickDispatcher(this, 0));
        // This runs on every view creation, so a recreated screen comes back on the video tab
        // whatever tab was open before.
        showDrafts(VideoDraftFragment.class);
    }

    public void removeFragment(Class<?> cls) {
        FragmentHelper.removeFragment(mActivity, cls);
    }

    private void showDrafts(Class<? extends Fragment> cls) {
        // replace drops whatever list is in the container. Each tap builds a new instance, even
        // for the tab already shown. The child manager ties the lists' lifetime to this fragment.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.draft_list_container, Fragment.instantiate(mContext, cls.getName()), cls.getName())
                .commitAllowingStateLoss();
    }
}
