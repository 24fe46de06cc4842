/*
 * Starts an import as soon as its view exists and closes itself when the presenter answers.
 * onViewCreated passes the path and the image flag from the arguments to the presenter. On success
 * the editor activity is started and this fragment removed; on failure a short toast shows before
 * the removal.
 */
package com.camerasideas.instashot.fragment.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;

import app.loader2.VideoImportPresenter;
import app.nav.FragmentHelper;
import app.ui.callbacks.MvpFragment;
import view.VideoImportView;

/** Shown over the picker while the picked media is read into the project; then the editor opens. */
public class VideoImportFragment extends MvpFragment<VideoImportView, VideoImportPresenter> implements VideoImportView {
    public static final String KEY_PATH = "Key.Import.Path";
    public static final String KEY_IS_IMAGE = "Key.Import.Is.Image";

    @Override
    protected VideoImportPresenter onCreatePresenter(VideoImportView view) {
        return new VideoImportPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_import, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must be set, because getArguments is dereferenced here. A missing image
        // flag reads as false.
        mPresenter.importMedia(getArguments().getString(KEY_PATH), getArguments().getBoolean(KEY_IS_IMAGE));
    }

    @Override
    public void onImported() {
        mActivity.startActivity(new Intent(mActivity, VideoEditActivity.class));
        // Removing the fragment by class takes this screen off the picker once the editor has been
        // started.
        FragmentHelper.removeFragment(mActivity, VideoImportFragment.class);
    }

    /** This step lists nothing; the picker under it keeps its own list. */
    @Override
    public void refreshList() {
    }

    @Override
    public void showImportFailed() {
        Toast.makeText(mContext, R.string.import_failed, Toast.LENGTH_SHORT).show();
        // Both outcomes end with the same removal, so the screen never stays open after the
        // presenter answers.
        FragmentHelper.removeFragment(mActivity, VideoImportFragment.class);
    }
}
