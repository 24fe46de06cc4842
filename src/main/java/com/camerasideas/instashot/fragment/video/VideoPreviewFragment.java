/*
 * Builds a bare text view, not an inflated layout, that fills the screen and shows a playback
 * position in seconds, rotated 90 degrees when the landscape argument is set. updatePlayPosition
 * rewrites that same text as the position changes, and a tap anywhere on it removes this fragment
 * through FragmentHelper.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import app.loader2.VideoPreviewPresenter;
import app.ui.callbacks.MvpFragment;

import app.nav.FragmentHelper;

/** The full-screen preview of the project, from the player's position, turned for a landscape picture; a tap closes it. */
public class VideoPreviewFragment extends MvpFragment<VideoPreviewFragment, VideoPreviewPresenter> {
    public boolean mLandscape;
    public long mStartPosition;
    public TextView mPreviewView;

    @Override
    protected VideoPreviewPresenter onCreatePresenter(VideoPreviewFragment view) {
        return new VideoPreviewPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Bundle getters return false and 0 for absent keys, so a missing argument means upright
        // and a start of zero; getArguments() itself must not be null.
        mLandscape = getArguments().getBoolean("Key.Video.Preview.Orientation");
        mStartPosition = getArguments().getLong("Key.Player.Current.Position");
        // Kept in mPreviewView so updatePlayPosition can rewrite the same view later.
        TextView preview = mPreviewView = new TextView(inflater.getContext());
        preview.setBackgroundResource(R.color.screen_background);
        preview.setRotation(mLandscape ? 90f : 0f);
        // Microseconds over 1,000,000 give seconds as a float, so 2,500,000 shows as 2.5 in the
        // preview_position format.
        preview.setText(getString(R.string.preview_position, mStartPosition / 1_000_000f));
        preview.setOnClickListener(v -> FragmentHelper.removeFragment(mActivity, VideoPreviewFragment.class));
        return preview;
    }

    /** The player's position (microseconds) as the preview plays. */
    public void updatePlayPosition(long position) {
        // The view is null before onCreateView, so an earlier update is dropped.
        if (mPreviewView != null) {
            mPreviewView.setText(getString(R.string.preview_position, position / 1_000_000f));
        }
    }
}
