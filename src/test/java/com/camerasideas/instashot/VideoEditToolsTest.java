package com.camerasideas.instashot;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.camerasideas.instashot.fragment.video.LocalAudioFragment;
import com.camerasideas.instashot.fragment.video.VideoPickerFragment;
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

    @Test
    public void fromVideoOpensOneVideoPickerAtThePlayerPosition() {
        VideoEditActivity activity = EditorScreens.openEditor();
        LocalAudioFragment fragment = EditorScreens.openTool(activity, LocalAudioFragment.class);
        fragment.getView().findViewById(R.id.btn_audio_from_video).performClick();
        fragment.getView().findViewById(R.id.btn_audio_from_video).performClick();
        EditorScreens.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(VideoPickerFragment.class.getName())
                .getArguments().containsKey("Key.Player.Current.Position"));
        assertTrue(activity.getSupportFragmentManager().getBackStackEntryCount() == 2);
    }
}
