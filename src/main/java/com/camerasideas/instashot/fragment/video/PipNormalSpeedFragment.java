package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.fragment.common.CommonFragment;

import app.ui.UriUtils;
import app.ui.handlers.PanelAnimator;
import app.ui.handlers.PitchSelectRunnable;

/**
 * The speed screen of a picture-in-picture clip: the speed panel that opens out of its arrow on the
 * left, and the "original pitch" switch.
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
        // A new picture-in-picture clip plays at normal speed, a tenth of the seek bar.
        mSpeedPanel.show(true);
        mSpeedPanel.setProgress(10);
    }
}
