package com.camerasideas.instashot.fragment.video;

import app.actions.DispatchRunnable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.loader2.VideoSpeedPresenter;
import app.media.MediaClip;
import app.ui.UriUtils;
import app.ui.handlers.PanelAnimator;
import app.ui.handlers.VisibilityRunnable2;

/**
 * The speed screen of the selected clip: the speed panel that opens out of its arrow, and the
 * "original pitch" switch.
 */
public class VideoNormalSpeedFragment extends CommonFragment {
    public TextView mTextOriginPitch;
    /** The clip's speed, shown once the speed panel is laid out. */
    public TextView mSpeedTextView;
    public PanelAnimator mSpeedPanel;
    /** Whether the clip keeps its pitch at another speed. */
    public boolean mOriginPitch;
    /** Puts the speed moved to on the seek bar on the selected clip, as the speed screen does. */
    public VideoSpeedPresenter mSpeedPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_normal_speed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mSpeedPresenter = new VideoSpeedPresenter(this);
        mTextOriginPitch = view.findViewById(R.id.text_origin_pitch);
        mTextOriginPitch.setOnClickListener(v -> {
            mOriginPitch = !mOriginPitch;
            mTextOriginPitch.post(new VisibilityRunnable2(this, mOriginPitch, 1));
        });
        mSpeedPanel = new PanelAnimator(view.findViewById(R.id.speed_panel), view.findViewById(R.id.speed_seek_bar),
                view.findViewById(R.id.speed_arrow), new PanelAnimator.Bounds(UriUtils.dpToPx(mContext, 48),
                UriUtils.dpToPx(mContext, 280), UriUtils.dpToPx(mContext, 16), UriUtils.dpToPx(mContext, 8), 180), 0);
        // A clip's speed runs from 0.1 to 10, a tenth of the seek bar each.
        MediaClip clip = MediaClipManager.getInstance(mContext).getSelectedClip();
        mSpeedPanel.show(clip != null);
        if (clip != null) {
            mSpeedPanel.setProgress(clip.speed * 10);
        }
        mSpeedTextView = view.findViewById(R.id.speed_text);
        mSpeedTextView.setText(getString(R.string.speed_times, clip != null ? clip.speed : 1f));
        mSpeedTextView.post(new DispatchRunnable(this, 13));
        mSpeedPanel.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mSpeedPresenter.speed = Math.max(1, progress) / 10f;
                    mSpeedPresenter.apply();
                    mSpeedTextView.setText(getString(R.string.speed_times, mSpeedPresenter.speed));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
