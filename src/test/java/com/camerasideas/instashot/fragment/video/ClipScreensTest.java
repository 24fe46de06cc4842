/*
 * Robolectric tests of clip tool screens, each opened through EditorScreens: openEditor builds the
 * editor, openTool brings up one tool fragment, and idle runs posted work. The tests send touches
 * or clicks to the fragment's views and then read its fields, the shared MediaClipManager and the
 * PlayerController singleton. They cover the background hint, the swap screen's selection and
 * tap-to-pick, closing the swap panel by a tap outside its clips, and focus in the sticker
 * animation screen.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.animation.StickerAnimationFragment;

import app.loader2.PlayerController;
import app.nav.FragmentHelper;
import app.media.MediaClip;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipScreensTest {

    /**
     * One down event at (10, 10) stamped with the current uptime, used as the first touch on a
     * view.
     */
    static MotionEvent down() {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
    }

    @Test
    public void backgroundHintGoesAwayOnFirstTouchOfTheColours() {
        VideoBackgroundFragment fragment = openTool(openEditor(), VideoBackgroundFragment.class);
        assertEquals(View.VISIBLE, fragment.mHintView.getVisibility());
        fragment.getView().findViewById(R.id.background_color_list).dispatchTouchEvent(down());
        assertEquals(View.GONE, fragment.mHintView.getVisibility());
    }

    @Test
    public void swapScreenShowsTheSelectedClipOnceLaidOut() {
        VideoEditActivity activity = openEditor();
        MediaClipManager clips = MediaClipManager.getInstance(null);
        // A second clip is added and selected before the screen opens, so the screen has to show
        // index 1 as selected from its first layout.
        clips.add(1, new MediaClip());
        clips.selectedIndex = 1;
        VideoSwapFragment fragment = openTool(activity, VideoSwapFragment.class);
        assertFalse(fragment.mClipLayout.getChildAt(0).isSelected());
        assertTrue(fragment.mClipLayout.getChildAt(1).isSelected());
        // Once laid out, nothing is left pending in the presenter.
        assertNull(fragment.mPresenter.pendingItem);
        assertNull(fragment.mPresenter.pendingRequest);

        // A tap on the first clip picks it and moves the player to its start.
        clips.getClip(0).timelineStart = 0;
        clips.getClip(1).timelineStart = 4_000_000L;
        PlayerController.getInstance().currentPosition = 6_000_000L;
        View first = fragment.mClipLayout.getChildAt(0);
        // 5 px inside the first clip's left edge.
        float x = first.getLeft() + 5;
        long now = SystemClock.uptimeMillis();
        fragment.mClipLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The up comes 50 ms after the down at the same point, so the layout gets a short tap.
        fragment.mClipLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
        assertEquals(0, clips.selectedIndex);
        assertTrue(first.isSelected());
        assertEquals(0L, PlayerController.getInstance().currentPosition);
    }

    @Test
    public void tapOnTheSwapPanelOutsideTheClipsClosesIt() {
        VideoEditActivity activity = openEditor();
        VideoSwapFragment fragment = openTool(activity, VideoSwapFragment.class);
        // A click on the panel's root view lands outside every clip.
        fragment.getView().performClick();
        idle();
        // After the click and an idle, the swap screen is gone.
        assertNull(FragmentHelper.findFragment(activity, VideoSwapFragment.class));
    }

    @Test
    public void stickerAnimationTouchMovesFocusToLoopAnimations() {
        StickerAnimationFragment fragment = openTool(openEditor(), StickerAnimationFragment.class);
        // A single down anywhere on the screen's root is enough to move the focus.
        fragment.getView().dispatchTouchEvent(down());
        assertTrue(fragment.mLoopAnimationLayout.isFocused());
    }
}
