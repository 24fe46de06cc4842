package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.CompoundButton;

import com.camerasideas.instashot.R;
import com.camerasideas.track.sectionseekbar.CutSectionSeekBar;
import com.camerasideas.track.sectionseekbar.FrameProvider;
import com.camerasideas.track.sectionseekbar.RangeOverLayerSeekBar;

import app.loader2.AudioCutPresenter;
import app.media.MediaClip;
import app.nav.FragmentHelper;
import app.listeners.ActionPanel;
import app.ui.callbacks.MvpFragment;
import app.delegate.BaseDelegate;
import app.ui.callbacks.ClickDispatcher;
import app.ui.callbacks2.RecyclerScrollTask;
import app.ui.handlers.AudioCutCheckedListener;

/**
 * The audio cut panel: its switch shows the bar that marks the part of the clip whose sound is
 * kept, a drag on the bar picks that part, and turned off keeps the whole clip again; its button closes it.
 */
public class VideoAudioCutFragment extends MvpFragment<VideoAudioCutFragment, AudioCutPresenter> {
    public static int sState;
    public CompoundButton mCutSwitch;
    public RangeOverLayerSeekBar mRangeSeekBar;

    @Override
    protected AudioCutPresenter onCreatePresenter(VideoAudioCutFragment view) {
        return new AudioCutPresenter(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup panel = (ViewGroup) ActionPanel.inflate(this, inflater, container, R.string.close, 7);
        inflater.inflate(R.layout.layout_audio_cut, panel, true);
        return panel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mCutSwitch = view.findViewById(R.id.audio_cut_switch);
        mRangeSeekBar = view.findViewById(R.id.audio_cut_range);
        mCutSwitch.setOnCheckedChangeListener(new AudioCutCheckedListener(this));
        mRangeSeekBar.onRangeChanged = () -> mPresenter.pickRange(mRangeSeekBar.startFraction, mRangeSeekBar.endFraction);
        view.findViewById(R.id.btn_audio_cut_play).setOnClickListener(new ClickDispatcher(this, 6));
        // The player moves to the start of the clip whose sound is cut.
        view.post(new RecyclerScrollTask(new BaseDelegate(mActivity), mPresenter.mediaClipManager.selectedIndex, 1));
    }

    public void onSwitchChecked() {
        mRangeSeekBar.setVisibility(View.VISIBLE);
        MediaClip clip = mPresenter.mediaClipManager.getSelectedClip();
        if (clip != null) {
            // The bar shows the clip's frames under the range.
            mRangeSeekBar.frameProvider = new FrameProvider(mContext, clip.path, clip.startTime,
                    clip.endTime - clip.startTime, CutSectionSeekBar.DEFAULT_CELL_COUNT);
            mRangeSeekBar.retrieveCells(null, null);
        }
    }

    /** Closes the audio cut panel. */
    public void onCloseClicked() {
        FragmentHelper.removeFragment(mActivity, VideoAudioCutFragment.class);
    }
}
