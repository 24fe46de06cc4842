package com.camerasideas.instashot;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.camerasideas.instashot.fragment.video.animation.VideoTextAnimationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoEditToolsTest {

    @Test
    public void touchingTheTextAnimationScreenFocusesItsInAnimationRow() {
        VideoTextAnimationFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), VideoTextAnimationFragment.class);
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(fragment.mInAnimationLayout.isFocused());
    }
}
