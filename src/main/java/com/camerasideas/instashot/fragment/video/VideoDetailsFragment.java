/*
 * Sets the time seek bar to the selected clip's duration and fills two labels, one with the
 * player's current position and one with that duration. Both values are divided by 1000 before
 * they are formatted. A task posted after layout then runs with code 11 on this fragment.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.VideoTimeSeekBar;

import app.actions.DispatchRunnable;
import app.adapter.MediaItemAdapter;
import app.loader2.PlayerController;
import app.media.MediaClip;

/** The selected clip's details: its frames, and where the preview plays of how long it is. */
public class VideoDetailsFragment extends CommonFragment {
    public TextView mPreviewPlayProgress;
    public TextView mPreviewPlayDuration;
    public VideoTimeSeekBar mTimeSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPreviewPlayProgress = view.findViewById(R.id.preview_play_progress);
        mPreviewPlayDuration = view.findViewById(R.id.preview_play_duration);
        mTimeSeekBar = view.findViewById(R.id.time_seek_bar);
        MediaClip clip = MediaClipManager.getInstance(mContext).getSelectedClip();
        // With no selected clip the duration is 0, so the bar and the duration label show a zero
        // length.
        long duration = clip == null ? 0 : clip.getDuration();
        mTimeSeekBar.durationUs = duration;
        // Position and duration are both divided by 1000 before formatDuration, so both labels use
        // the same unit; for example, 5,000,000 is passed as 5000.
        mPreviewPlayProgress.setText(MediaItemAdapter.formatDuration(PlayerController.getInstance().currentPosition / 1000));
        mPreviewPlayDuration.setText(MediaItemAdapter.formatDuration(duration / 1000));
        // The progress label is as wide as the duration label, once that is laid out.
        mPreviewPlayDuration.post(new DispatchRunnable(this, 11));
    }
}
