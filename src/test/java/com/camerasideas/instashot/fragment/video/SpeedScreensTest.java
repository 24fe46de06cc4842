/*
 * Exercises the speed panels' fold-out arrow and origin-pitch switch, and the reverse screen's
 * hold on the timeline. toggle taps a PanelAnimator's arrow and advances the main looper 300 ms so
 * the animation has ended before layout params, rotation and alpha are read.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.camerasideas.instashot.VideoEditActivity;

import java.time.Duration;

import app.ui.handlers.PanelAnimator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedScreensTest {

    static void toggle(PanelAnimator panel) {
        panel.arrow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void speedPanelOpensFromItsArrowAndFoldsBack() {
        VideoNormalSpeedFragment fragment = openTool(openEditor(), VideoNormalSpeedFragment.class);
        PanelAnimator panel = fragment.mSpeedPanel;
        // The panel opens with its content shown and the bar at progress 10, which is 1× on the
        // tenths scale the PiP speed test uses.
        assertEquals(View.VISIBLE, panel.content.getVisibility());
        assertEquals(10, panel.seekBar.getProgress());

        toggle(panel);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.content.getLayoutParams();
        // Opened, the content is 280 wide with an 8 right margin, the arrow turned 180° and the
        // bar fully shown; folded again, 48 wide, margin 16 and the bar hidden.
        assertEquals(280, params.width);
        assertEquals(8, params.rightMargin);
        assertEquals(180f, panel.arrow.getRotation(), 0f);
        assertEquals(1f, panel.seekBar.getAlpha(), 0f);

        toggle(panel);
        params = (FrameLayout.LayoutParams) panel.content.getLayoutParams();
        assertEquals(48, params.width);
        assertEquals(16, params.rightMargin);
        assertEquals(0f, panel.seekBar.getAlpha(), 0f);

        fragment.mTextOriginPitch.performClick();
        idle();
        assertTrue(fragment.mTextOriginPitch.isSelected());
    }

    @Test
    public void pipSpeedPanelOpensToTheLeftAndPitchSwitchToggles() {
        PipNormalSpeedFragment fragment = openTool(openEditor(), PipNormalSpeedFragment.class);
        PanelAnimator panel = fragment.mSpeedPanel;
        toggle(panel);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.content.getLayoutParams();
        assertEquals(280, params.width);
        // The PiP panel mirrors the main one: its 8 margin is on the left.
        assertEquals(8, params.leftMargin);
        assertEquals(180f, panel.arrow.getRotation(), 0f);
        toggle(panel);
        assertEquals(48, ((FrameLayout.LayoutParams) panel.content.getLayoutParams()).width);

        // The origin-pitch switch flips its selected state on each tap.
        fragment.mTextOriginPitch.performClick();
        idle();
        assertTrue(fragment.mTextOriginPitch.isSelected());
        fragment.mTextOriginPitch.performClick();
        idle();
        assertFalse(fragment.mTextOriginPitch.isSelected());
    }

    @Test
    public void timelineTakesNoTouchesWhileReversing() {
        VideoEditActivity activity = openEditor();
        ReverseFragment reverse = openTool(activity, ReverseFragment.class);
        // The reverse screen's view consumes a down event without showing pressed, and the
        // timeline and its controller stay disabled until back is pressed.
        assertTrue(reverse.getView().dispatchTouchEvent(ClipScreensTest.down()));
        assertFalse(reverse.getView().isPressed());
        assertFalse(activity.mTimelineSeekBar.controller.enabled);
        assertFalse(activity.mTimelineSeekBar.isEnabled());
        activity.onBackPressed();
        idle();
        assertTrue(activity.mTimelineSeekBar.controller.enabled);
        assertTrue(activity.mTimelineSeekBar.isEnabled());
    }
}
