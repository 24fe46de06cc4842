/*
 * Reads a path and an is-image flag from its arguments, under VideoImportFragment's keys, and
 * passes them to ClipReplacePresenter.replace as soon as the view is created. The presenter
 * answers with onReplaced or showReplaceFailed, and either way this fragment and the selection
 * picker are removed; a failure shows a toast first.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.R;

import app.loader2.ClipReplacePresenter;
import app.nav.FragmentHelper;
import app.ui.callbacks.MvpFragment;
import view.ClipReplaceView;

/** Shown over the picker while the picked video or picture replaces the selected clip; then back to the editor. */
public class ClipReplaceFragment extends MvpFragment<ClipReplaceView, ClipReplacePresenter> implements ClipReplaceView {

    @Override
    protected ClipReplacePresenter onCreatePresenter(ClipReplaceView view) {
        return new ClipReplacePresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_import, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be set, or getArguments() is null and this throws; a missing boolean
        // key reads as false, so the path is treated as a video.
        mPresenter.replace(getArguments().getString(VideoImportFragment.KEY_PATH), getArguments().getBoolean(VideoImportFragment.KEY_IS_IMAGE));
    }

    @Override
    public void onReplaced() {
        close();
    }

    @Override
    public void showReplaceFailed() {
        Toast.makeText(mContext, R.string.import_failed, Toast.LENGTH_SHORT).show();
        close();
    }

    private void close() {
        // This fragment is removed first, then the picker it was shown over, which returns to the
        // editor.
        FragmentHelper.removeFragment(mActivity, ClipReplaceFragment.class);
        FragmentHelper.removeFragment(mActivity, VideoSelectionCenterFragment.class);
    }
}
