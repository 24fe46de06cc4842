package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.filter.model.CropInfo;
import app.loader2.PlayerController;
import app.media.MediaClip;
import app.nav.FragmentHelper;

/** The picture-in-picture tools bar and its border, volume and crop screens, on the selected clip. */
@RunWith(RobolectricTestRunner.class)
public class PipPanelsTest {

    static MediaClip selectedClip() {
        return MediaClipManager.getInstance(null).getSelectedClip();
    }

    /** Lets a button's click throttle window (timed on a background thread) pass. */
    static void nextTap() throws InterruptedException {
        Thread.sleep(1000);
        idle();
    }

    @Test
    public void borderResetDropsTheBorderAndItsColours() {
        VideoEditActivity activity = openEditor();
        selectedClip().borderWidth = 40;
        PipEditFragment edit = openTool(activity, PipEditFragment.class);
        assertEquals(40f, edit.mBorderSeekBar.getProgress(), 0f);
        assertTrue(edit.mBtnReset.isEnabled());

        edit.mBtnReset.performClick();
        idle();
        assertEquals(0, selectedClip().borderWidth);
        assertEquals(0f, edit.mBorderSeekBar.getProgress(), 0f);
        assertFalse(edit.mBtnReset.isEnabled());
        // Its colour button opens the colour board over it.
        edit.getView().findViewById(R.id.btn_panel_action).performClick();
        idle();
        assertNotNull(FragmentHelper.findFragment(activity, ColorBoardFragment.class));
        // Applying now keeps no border.
        edit.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(0, selectedClip().borderWidth);
    }

    @Test
    public void volumeMuteTogglesAndNoiseReductionFollowsItsButton() throws Exception {
        VideoEditActivity activity = openEditor();
        selectedClip().volume = 0.4f;
        PipVolumeFragment volume = openTool(activity, PipVolumeFragment.class);
        View mute = volume.getView().findViewById(R.id.btn_mute);

        mute.performClick();
        idle();
        assertEquals(0f, selectedClip().volume, 0f);
        assertEquals(0f, PlayerController.getInstance().volume, 0f);
        assertEquals(0, volume.mVolumeSeekBar.getProgress());
        assertEquals("Volume 0%", volume.mVolumeText.getText().toString());
        nextTap();
        mute.performClick();
        idle();
        assertEquals(1f, selectedClip().volume, 0f);
        assertEquals(100, volume.mVolumeSeekBar.getProgress());

        assertFalse(selectedClip().noiseReduceInfo.isOpen());
        volume.mBtnNoiseReduce.performClick();
        idle();
        assertTrue(selectedClip().noiseReduceInfo.isOpen());
        assertTrue(volume.mBtnNoiseReduce.isSelected());
        assertTrue(volume.mPresenter.noiseReduceChanged);
    }

    @Test
    public void theToolsBarSlidesInThenItsCropScreenPlaysAndCancels() {
        VideoEditActivity activity = openEditor();
        VideoPiplineFragment tools = openTool(activity, VideoPiplineFragment.class);
        View crop = ((ViewGroup) tools.mToolBarLayout).findViewWithTag(PipCropFragment.class.getName());
        // The tools fade in (400 ms), then the bar slides in (300 ms); then they take taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, tools.mToolBarLayout.getTranslationX(), 0f);
        assertTrue(crop.isEnabled());
        crop.performClick();
        idle();
        PipCropFragment cropScreen = (PipCropFragment) FragmentHelper.findFragment(activity, PipCropFragment.class);

        PlayerController.getInstance().pause();
        cropScreen.mBtnPlay.performClick();
        idle();
        assertTrue(PlayerController.getInstance().playing);
        assertEquals(R.drawable.icon_pause, shadowOf(cropScreen.mBtnPlay.getDrawable()).getCreatedFromResId());

        cropScreen.mRatioList.getChildAt(2).performClick();
        assertEquals(2, cropScreen.mPresenter.ratioIndex);
        ((ViewGroup) cropScreen.mBtnPlay.getParent()).getChildAt(2).performClick();
        idle();
        assertEquals(0, cropScreen.mPresenter.ratioIndex);
        assertNull(FragmentHelper.findFragment(activity, PipCropFragment.class));
    }

    @Test
    public void theCropScreenCropsAWideClipToTheCentredSquareOnApplyAndItsResetUncrops() {
        VideoEditActivity activity = openEditor();
        selectedClip().videoFileInfo = new VideoFileInfo("/sdcard/Movies/a.mp4");
        selectedClip().videoFileInfo.width = 1920;
        selectedClip().videoFileInfo.height = 1080;
        PipCropFragment cropScreen = openTool(activity, PipCropFragment.class);
        cropScreen.mRatioList.getChildAt(1).performClick();
        ((ViewGroup) cropScreen.mBtnPlay.getParent()).getChildAt(3).performClick();
        idle();

        CropInfo crop = selectedClip().cropInfo;
        assertEquals(0.21875f, crop.minX, 1e-5f);
        assertEquals(0.78125f, crop.maxX, 1e-5f);
        assertEquals(0f, crop.minY, 0f);
        assertEquals(1f, crop.maxY, 0f);
        assertEquals(1f, crop.getAspectRatio(1920, 1080), 1e-5f);
        assertNull(FragmentHelper.findFragment(activity, PipCropFragment.class));

        // Opened again, reset and applied, the clip shows its whole picture.
        cropScreen = openTool(activity, PipCropFragment.class);
        ViewGroup tools = (ViewGroup) cropScreen.mBtnPlay.getParent();
        tools.getChildAt(4).performClick();
        tools.getChildAt(3).performClick();
        idle();
        assertFalse(selectedClip().cropInfo.isCropped());
    }
}
