/*
 * Shows a cut panel for the selected clip: a section seek bar whose position sets the clip's new
 * start. Apply stays disabled until the bar's cells are retrieved. Apply and close clicks are
 * throttled to one per second and dispatched with codes 13 and 8. confirmCut moves the start time
 * forward by the bar's progress times the clip length, pushes the clip to the clip manager and the
 * player, and then removes this fragment.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.track.sectionseekbar.CutSectionSeekBar;

import java.util.concurrent.TimeUnit;

import app.disklru.DispatchConsumer;
import app.loader.FragmentActionConsumer;
import app.loader.SafeActionConsumer;
import app.loader2.PlayerController;
import app.media.MediaClip;
import app.nav.FragmentHelper;
import app.rx.android.ViewClickObservable;
import com.camerasideas.instashot.fragment.common.CommonFragment;

/** The cut screen: keeps the selected clip from the point picked on its seek bar on. */
public class VideoCutSectionFragment extends CommonFragment {
    public CutSectionSeekBar mSeekBar;
    public View mBtnApply;
    public ProgressBar mProgressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_cut_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSeekBar = view.findViewById(R.id.cut_section_seekbar);
        mBtnApply = view.findViewById(R.id.btn_apply);
        mProgressBar = view.findViewById(R.id.progress_bar);
        // Enabled only in the completion callback of retrieveCells, so with no selected clip it
        // stays disabled.
        mBtnApply.setEnabled(false);
        new ViewClickObservable(mBtnApply).throttleFirst(1, TimeUnit.SECONDS).subscribe(new DispatchConsumer(this, 13));
        new ViewClickObservable(view.findViewById(R.id.btn_close)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new FragmentActionConsumer(this, 8));
        MediaClip clip = MediaClipManager.getInstance(mContext).getSelectedClip();
        if (clip != null) {
            // The progress bar shows while the cells are worked out (once the bar is on screen).
            view.post(() -> mSeekBar.retrieveCells(clip.endTime - clip.startTime, new SafeActionConsumer(this, 7), () -> {
                mProgressBar.setVisibility(View.GONE);
                mBtnApply.setEnabled(true);
            }));
        }
    }

    public void confirmCut() {
        MediaClip clip = MediaClipManager.getInstance(mContext).getSelectedClip();
        if (clip != null) {
            // progress is used as a fraction of the clip length. Example: with start 2,000,000,
            // end 12,000,000 and progress 0.25, the new start is 2,000,000 + 2,500,000 =
            // 4,500,000, and the unchanged end shortens the clip by that amount.
            clip.startTime += (long) (mSeekBar.progress * (clip.endTime - clip.startTime));
            // Both the clip manager and the player get the changed clip, so the edit and the
            // preview agree.
            MediaClipManager.getInstance(mContext).updateClip(clip);
            PlayerController.getInstance().updateClip(clip);
        }
        // The panel closes even when no clip was selected.
        removeSelf();
    }

    public void removeSelf() {
        FragmentHelper.removeFragment(mActivity, VideoCutSectionFragment.class);
    }
}
