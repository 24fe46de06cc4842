package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.common.PipClipManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.handlers.SeekBarProgressListener;
import app.ui.UriUtils;
import app.ui.handlers.PanelAnimator;
import app.ui.handlers.PitchSelectRunnable;

/**
 * The speed screen of a picture-in-picture clip: the speed panel that opens out of its arrow on the
 * left, whose bar sets the clip's speed, and the "original pitch" switch.
 */
public class PipNormalSpeedFragment extends CommonFragment {
    public TextView mTextOriginPitch;
    public PanelAnimator mSpeedPanel;
    /** Whether the clip keeps its pitch at another speed. */
    public boolean mOriginPitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip_normal_speed, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mTextOriginPitch = view.findViewById(R.id.text_origin_pitch);
        mTextOriginPitch.setOnClickListener(v -> {
            mOriginPitch = !mOriginPitch;
            mTextOriginPitch.post(new PitchSelectRunnable(this, mOriginPitch));
        });
        mSpeedPanel = new PanelAnimator(view.findViewById(R.id.speed_panel), view.findViewById(R.id.speed_seek_bar),
                view.findViewById(R.id.speed_arrow), new PanelAnimator.Bounds(UriUtils.dpToPx(mContext, 48),
                UriUtils.dpToPx(mContext, 280), UriUtils.dpToPx(mContext, 16), UriUtils.dpToPx(mContext, 8), 180), 1);
        // The PiP clip's speed runs from 0.1 to 10, a tenth of the seek bar each; a new clip plays at 1.
        PipClip clip = PipClipManager.getInstance(mContext).getSelectedClip();
        mSpeedPanel.show(true);
        mSpeedPanel.setProgress(clip == null ? 10 : clip.mediaInfo.speed * 10);
        mSpeedPanel.seekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(progress -> {
            if (clip != null) {
                clip.mediaInfo.speed = Math.max(1, progress) / 10f;
                ClipUtils.update(clip);
            }
        }));
    }
}
