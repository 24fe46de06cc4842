package com.camerasideas.instashot;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import app.loader2.PlayerController;

import com.camerasideas.instashot.fragment.video.LocalAudioFragment;
import com.camerasideas.instashot.fragment.video.MusicBrowserFragment;
import com.camerasideas.instashot.fragment.video.VideoAudioCutFragment;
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

    @Test
    public void importMusicListsTheDeviceMusicInTheBrowser() {
        MusicBrowserFragment browser = EditorScreens.openTool(EditorScreens.openEditor(), MusicBrowserFragment.class);
        browser.getView().findViewById(R.id.btn_import_music).performClick();
        EditorScreens.idle();
        assertTrue(browser.getChildFragmentManager().findFragmentById(R.id.music_list_container) instanceof LocalAudioFragment);
    }

    @Test
    public void tappingPlayInTheAudioCutPanelPlaysAndPauses() {
        VideoAudioCutFragment panel = EditorScreens.openTool(EditorScreens.openEditor(), VideoAudioCutFragment.class);
        PlayerController.getInstance().playing = false;
        panel.getView().findViewById(R.id.btn_audio_cut_play).performClick();
        assertTrue(PlayerController.getInstance().playing);
        panel.getView().findViewById(R.id.btn_audio_cut_play).performClick();
        assertFalse(PlayerController.getInstance().playing);
    }

    @Test
    public void closingTheBannerHidesIt() {
        VideoEditActivity activity = EditorScreens.openEditor();
        activity.findViewById(R.id.btn_banner_close).performClick();
        assertTrue(activity.findViewById(R.id.banner_container).getVisibility() == View.GONE);
    }
}
