/*
 * Each test opens the editor with its default 4 s project, sets the playhead or clip state
 * straight on the shared objects, and clicks one player control. After idling it checks the player
 * flags, the clip's keyframes, toasts, button selection and text, or the fragments shown. Repeated
 * taps on the same controls are separated by nextTap so the throttle does not drop the second one.
 */
package com.camerasideas.instashot;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.ClipEditFragment;
import com.camerasideas.instashot.fragment.video.VideoPreviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.loader2.PlayerController;
import app.media.MediaClip;
import app.nav.FragmentHelper;
import app.task2.ResourceHelper;

/** The video editor's player controls above the timeline: keyframe, play/pause and full screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditorControlsTest {

    /** Lets the controls' click throttle window (300 ms, timed on a background thread) pass. */
    static void nextTap() {
        // A real sleep is needed: advancing Robolectric's looper clock does not move a window
        // timed on another thread.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupt fails the test instead of letting the next tap land inside the window.
            throw new AssertionError(e);
        }
        idle();
    }

    @Test
    public void theKeyframeButtonTogglesAKeyframeAtThePlayhead() {
        VideoEditActivity activity = openEditor();
        // The keyframe tip is showing when the editor opens, before any keyframe use.
        assertTrue(activity.keyframeTip.popupHelper.window.isShowing());
        MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        clip.rotation = 90;
        PlayerController.getInstance().currentPosition = 1_500_000L;

        activity.mBtnKeyframe.performClick();
        idle();
        // The first use puts the tip away for good.
        assertNull(activity.keyframeTip);
        // The flag is read with default true, so false here means it was stored as false.
        assertFalse(ResourceHelper.getBoolean(activity, "New_Feature_130", true));
        // One keyframe lands at the 1.5 s playhead, the toast reports it and the button turns
        // selected.
        assertEquals(1, clip.keyframeList.size());
        assertEquals(1_500_000L, clip.keyframeList.get(0).time);
        assertEquals("Keyframe added", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.mBtnKeyframe.isSelected());

        // A second tap at the same playhead removes that keyframe and clears the selection.
        nextTap();
        activity.mBtnKeyframe.performClick();
        idle();
        assertTrue(clip.keyframeList.isEmpty());
        assertEquals("Keyframe removed", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.mBtnKeyframe.isSelected());
    }

    @Test
    public void aChangedClipBringsTheKeyframeButtonAndLoadingUpToDate() {
        VideoEditActivity activity = openEditor();
        PlayerController.getInstance().currentPosition = 1_500_000L;
        activity.mBtnKeyframe.performClick();
        idle();
        assertTrue(activity.mBtnKeyframe.isSelected());
        // The playhead leaves the keyframe: the button still shows it until the clip changes.
        PlayerController.getInstance().currentPosition = 3_000_000L;
        activity.mProgressBar.setVisibility(View.VISIBLE);
        ClipEditFragment panel = openTool(activity, ClipEditFragment.class);
        // Opening a panel alone does not refresh the button, so it still shows the keyframe at 1.5
        // s.
        assertTrue(activity.mBtnKeyframe.isSelected());

        panel.getView().findViewById(R.id.btn_noise_reduce).performClick();
        idle();
        // Toggling noise reduction changes the clip; the button then reflects 3 s, where there is
        // no keyframe, and the progress bar is hidden.
        assertFalse(activity.mBtnKeyframe.isSelected());
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
    }

    @Test
    public void withoutASelectedClipTheKeyframeButtonOnlyTellsWhy() {
        VideoEditActivity activity = openEditor();
        MediaClipManager.getInstance(null).selectedIndex = -1;
        // Refreshing after clearing the selection puts the button in its no-clip state before it
        // is clicked.
        activity.presenter.refreshKeyframeState();
        activity.mBtnKeyframe.performClick();
        idle();
        assertEquals(activity.getString(R.string.keyframe_select_clip), ShadowToast.getTextOfLatestToast());
        // The click only toasts; clip 0 gains no keyframe.
        assertTrue(MediaClipManager.getInstance(null).getClip(0).keyframeList.isEmpty());
    }

    @Test
    public void playPausesAndPlaysAgainFromTheStartAtTheEnd() {
        VideoEditActivity activity = openEditor();
        PlayerController player = PlayerController.getInstance();
        // Starting paused at 1 s, the first tap plays and shows "Pause", and the next pauses and
        // shows "Play".
        player.pause();
        player.currentPosition = 1_000_000L;
        activity.mBtnPlay.performClick();
        idle();
        assertTrue(player.playing);
        assertEquals("Pause", activity.mBtnPlay.getText().toString());

        nextTap();
        activity.mBtnPlay.performClick();
        idle();
        assertFalse(player.playing);
        assertEquals("Play", activity.mBtnPlay.getText().toString());

        // At the end of the project (4 s) play starts over from 0.
        player.currentPosition = 4_000_000L;
        nextTap();
        activity.mBtnPlay.performClick();
        idle();
        assertTrue(player.playing);
        assertEquals(0L, player.currentPosition);
    }

    @Test
    public void fullScreenOpensThePreviewOnceAtThePlayersPosition() {
        VideoEditActivity activity = openEditor();
        PlayerController.getInstance().currentPosition = 2_000_000L;
        activity.findViewById(R.id.btn_full_screen).performClick();
        idle();
        VideoPreviewFragment preview = (VideoPreviewFragment) FragmentHelper.findFragment(activity, VideoPreviewFragment.class);
        // The preview receives the 2 s playhead as its start position and opens in portrait.
        assertEquals(2_000_000L, preview.mStartPosition);
        assertFalse(preview.mLandscape);
        nextTap();
        activity.findViewById(R.id.btn_full_screen).performClick();
        idle();
        // A second tap after the throttle window still leaves a single preview fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoPreviewFragment).count());
    }
}
