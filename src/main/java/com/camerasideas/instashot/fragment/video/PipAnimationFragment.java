/*
 * Edits three animation durations, main, first and second, of the selected picture-in-picture
 * clip. On view creation it inflates the seek bar layout into the root with an ActionDispatcher
 * and copies the clip's durations into the fields and the seek bars. The pro unlock view is hooked
 * to open the pro launcher. updateClip writes the fields back into the clip's media info and
 * passes the clip to ClipUtils.update. Both paths do nothing to the clip when none is selected.
 */
package com.camerasideas.instashot.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.camerasideas.instashot.ProLauncher;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.common.ClipUtils;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.common.PipClipManager;
import com.camerasideas.instashot.fragment.common.CommonFragment;
import com.camerasideas.instashot.widget.ISProUnlockView;
import com.tokaracamara.android.verticalslidevar.MultipleModeSeekBar;

import app.actions.ActionDispatcher;
import app.ui.LayoutInflateHelper;

/** The animation screen of a picture-in-picture clip: the duration seek bars, set on the clip, behind the pro bar. */
public class PipAnimationFragment extends CommonFragment {
    public static int sState;
    public ViewGroup seekBarContainer;
    public ConstraintLayout firstLayout;
    public ConstraintLayout secondLayout;
    public ISProUnlockView proUnlockView;
    public MultipleModeSeekBar mainSeekBar;
    public MultipleModeSeekBar firstSeekBar;
    public MultipleModeSeekBar secondSeekBar;
    /** The durations the seek bars set. */
    public int mainDuration;
    public int firstDuration;
    public int secondDuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pip_animation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mainSeekBar, firstSeekBar and secondSeekBar must be non-null by the time of the
        // setProgress calls below.
        LayoutInflateHelper.inflate((ViewGroup) view, R.layout.layout_pip_animation_seekbar, new ActionDispatcher(this, 0));
        // The bars start at the PiP clip's durations.
        PipClip clip = PipClipManager.getInstance(mContext).getSelectedClip();
        // With no selected clip, the fields keep their default 0 and the bars keep their layout
        // progress.
        if (clip != null) {
            mainDuration = clip.mediaInfo.animationMainDuration;
            firstDuration = clip.mediaInfo.animationFirstDuration;
            secondDuration = clip.mediaInfo.animationSecondDuration;
            // Progress is set to the duration itself, not scaled, so a duration of 500 puts the
            // bar at 500.
            mainSeekBar.setProgress(mainDuration);
            firstSeekBar.setProgress(firstDuration);
            secondSeekBar.setProgress(secondDuration);
        }
        proUnlockView.setOnClickListener(v -> ProLauncher.open(mActivity, "pro_pip_animation"));
    }

    /** Sets the bars' durations on the selected PiP clip and hands it to the player. */
    public void updateClip() {
        PipClip clip = PipClipManager.getInstance(mContext).getSelectedClip();
        // The same null check as above; for example, after the main field changes to 800, the
        // clip's main duration becomes 800.
        if (clip != null) {
            clip.mediaInfo.animationMainDuration = mainDuration;
            clip.mediaInfo.animationFirstDuration = firstDuration;
            clip.mediaInfo.animationSecondDuration = secondDuration;
            // The update runs only after all three durations have been set, so the player gets
            // them together.
            ClipUtils.update(clip);
        }
    }
}
