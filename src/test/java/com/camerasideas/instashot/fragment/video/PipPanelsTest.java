/*
 * Drives the picture-in-picture tools end to end under Robolectric. addPipClip writes a small
 * image to shared storage, opens the PiP bar, taps its first tool and picks the image in the
 * picker, returning the clip PipClipManager then holds as selected. Each test opens one PiP screen
 * with openTool, works its controls and reads back the clip's mediaInfo, its properties and,
 * through playerProperty, the entry the player keeps for it. Checks on selectedClip() confirm that
 * the main track's clip keeps its own values. Managers and PlayerController are reached through
 * getInstance, so every step works on the same shared objects.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.camerasideas.appwall.fragment.VideoSelectionCenterFragment;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.Waits;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.common.PipClipManager;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.image.PipHslDetailPanel;
import com.camerasideas.instashot.player.VideoClipProperty;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import app.filter.model.CropInfo;
import app.loader2.PlayerController;
import app.media.MediaClip;
import app.nav.FragmentHelper;

/** The picture-in-picture tools bar, the PiP clip it adds from the picker, and the PiP tools on that clip. */
@RunWith(RobolectricTestRunner.class)
public class PipPanelsTest {

    /**
     * Returns the main track's selected clip; tests compare it with the PiP clip to check that PiP
     * edits leave the main clip alone.
     */
    static MediaClip selectedClip() {
        return MediaClipManager.getInstance(null).getSelectedClip();
    }

    /** Picks a new image in the picker that the PiP bar's first tool opens, and returns the PiP clip it became. */
    public static PipClip addPipClip(VideoEditActivity activity) throws Exception {
        // Registers MediaProvider under the MediaStore authority before the image is written, so
        // the picker has a provider to query.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // An 8 by 8 RGB PNG under DCIM/Camera; its size comes back as the clip's width and height,
        // and its file name is what the first test matches on.
        File image = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/pip.png");
        // mkdirs creates the Camera folder first, since ImageIO.write does not create parent
        // directories.
        image.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        VideoPiplineFragment bar = openTool(activity, VideoPiplineFragment.class);
        // Advances the main looper a second so the bar's entrance animation has ended before its
        // first tool takes a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((ViewGroup) bar.mToolBarLayout).getChildAt(0).performClick();
        // Lets the picker fragment be added before it is looked up.
        idle();
        VideoSelectionCenterFragment picker = (VideoSelectionCenterFragment) FragmentHelper.findFragment(activity, VideoSelectionCenterFragment.class);
        // The picker fills its list asynchronously, so the test waits for at least one row before
        // clicking row 0.
        Waits.until(() -> picker.mRecyclerView.getChildCount() > 0);
        picker.mRecyclerView.getChildAt(0).performClick();
        PipClipManager pips = PipClipManager.getInstance(null);
        // Adding the clip completes after the click, so the wait is on PipClipManager having a
        // selected clip; by then the picker must have closed.
        Waits.until(() -> pips.getSelectedClip() != null);
        assertNull(FragmentHelper.findFragment(activity, VideoSelectionCenterFragment.class));
        return pips.getSelectedClip();
    }

    /** What the player holds of the clip. */
    static VideoClipProperty playerProperty(PipClip clip) {
        // Scans the player's clip properties for the one whose mData is the very object held as
        // the clip's mediaInfo; identity, not equals, is compared and null entries are skipped.
        // Returns null when the player holds no entry for the clip.
        for (VideoClipProperty property : PlayerController.getInstance().clipProperties) {
            if (property != null && property.mData == clip.mediaInfo) {
                return property;
            }
        }
        return null;
    }

    /** Lets a button's click throttle window (timed on a background thread) pass. */
    static void nextTap() throws InterruptedException {
        // A real sleep, not a looper advance, because idleFor only moves the main looper's clock
        // and the throttle is timed on another thread; idle() then runs what the wait let through.
        Thread.sleep(1000);
        idle();
    }

    @Test
    public void aPipClipAddedFromTheBarIsEditedByEachToolWhichHandsItToThePlayer() throws Exception {
        VideoEditActivity activity = openEditor();
        // The playhead is set to 500 000 (0.5 s) before adding, and the new clip's timelineStart
        // must equal it, so the PiP starts at the playhead.
        PlayerController.getInstance().currentPosition = 500_000L;
        PipClip pip = addPipClip(activity);
        assertTrue(pip.mediaInfo.path.endsWith("pip.png"));
        assertEquals(500_000L, pip.mediaInfo.timelineStart);
        assertTrue(pip.mediaInfo.videoFileInfo.width == 8 && pip.mediaInfo.videoFileInfo.height == 8);
        // The player must already hold an entry for the new clip before any tool runs.
        assertNotNull(playerProperty(pip));

        // held keeps the player's current entry. In each assertNotSame(held, held =
        // playerProperty(pip)) the old held is evaluated first and the new entry stored after, so
        // every tool is checked for handing the player a fresh property and the next check
        // compares against that one.
        VideoClipProperty held = playerProperty(pip);
        PipEditFragment border = openTool(activity, PipEditFragment.class);
        ((SeekBar) border.getView().findViewById(R.id.pip_value_seekbar)).setProgress(12);
        // Seek bar progress 12 becomes a border width of 12 once Apply is tapped.
        border.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(12, pip.mediaInfo.borderWidth);
        assertNotSame(held, held = playerProperty(pip));

        PipCropFragment crop = openTool(activity, PipCropFragment.class);
        // Ratio row 2 is the 4:3 choice; the button at index 3 beside the play button applies it.
        crop.mRatioList.getChildAt(2).performClick();
        ((ViewGroup) crop.mBtnPlay.getParent()).getChildAt(3).performClick();
        idle();
        // A 4:3 crop of the square picture keeps its middle three quarters in height.
        assertEquals(0.125f, pip.mediaInfo.cropInfo.minY, 1e-5f);
        assertEquals(0.75f, pip.getSize().getHeight(), 1e-5f);
        assertNotSame(held, held = playerProperty(pip));

        PipMaskFragment mask = openTool(activity, PipMaskFragment.class);
        // Shape row 1 gives maskType 1 after Apply; here the row index and the stored type
        // coincide.
        mask.mShapeList.getChildAt(1).performClick();
        mask.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(1, pip.mediaInfo.maskType);
        assertNotSame(held, held = playerProperty(pip));

        PipVolumeFragment volume = openTool(activity, PipVolumeFragment.class);
        // Volume progress maps at 1/100, so 150 gives 1.5 on the clip, while the player's own
        // volume stays at 1.
        volume.mVolumeSeekBar.setProgress(150);
        volume.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(1.5f, pip.mediaInfo.volume, 0f);
        assertEquals(1f, PlayerController.getInstance().volume, 0f);
        assertNotSame(held, held = playerProperty(pip));

        PipNormalSpeedFragment speed = openTool(activity, PipNormalSpeedFragment.class);
        // Speed progress maps at 1/10, so 20 gives 2×; it lands on the clip with no Apply tap.
        speed.mSpeedPanel.seekBar.setProgress(20);
        assertEquals(2f, pip.mediaInfo.speed, 0f);
        assertNotSame(held, held = playerProperty(pip));

        PipBlendFragment blend = openTool(activity, PipBlendFragment.class);
        // The blend list fills asynchronously; the test waits for rows before reading row 1's
        // label.
        Waits.until(() -> blend.mBlendRv.getChildCount() > 0);
        assertEquals("Screen", ((TextView) blend.mBlendRv.getChildAt(1).findViewById(R.id.preset_name)).getText().toString());
        // Tapping row 2 only previews: blendType stays 0 until Apply writes 2.
        blend.mBlendRv.getChildAt(2).performClick();
        assertEquals(0, pip.mediaInfo.blendType);
        blend.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(2, pip.mediaInfo.blendType);
        assertNotSame(held, held = playerProperty(pip));

        PipAnimationFragment animation = openTool(activity, PipAnimationFragment.class);
        // Both animation bars write straight into the clip, 30 and 40, with no Apply.
        animation.firstSeekBar.setProgress(30);
        animation.secondSeekBar.setProgress(40);
        assertEquals(30, pip.mediaInfo.animationFirstDuration);
        assertEquals(40, pip.mediaInfo.animationSecondDuration);
        // This last check does not reassign held, as no tool follows it.
        assertNotSame(held, playerProperty(pip));

        // After all seven tools the main clip still shows the default values checked below, so
        // none of the PiP edits reached it.
        MediaClip main = selectedClip();
        assertEquals(0, main.borderWidth);
        assertFalse(main.cropInfo.isCropped());
        assertEquals(0, main.maskType);
        assertEquals(1f, main.volume, 0f);
        assertEquals(1f, main.speed, 0f);
        assertEquals(0, main.blendType);
        assertEquals(0, main.animationFirstDuration);
    }

    @Test
    public void aFileChosenWithFilesInThePickerTheBarOpensBecomesAPipClip() throws Exception {
        VideoEditActivity activity = openEditor();
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File image = new File(Environment.getExternalStorageDirectory(), "Download/chosen.png");
        image.getParentFile().mkdirs();
        // The image sits in Download instead of the camera folder and reaches the picker only
        // through the result Uri below.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        ((ViewGroup) openTool(activity, VideoPiplineFragment.class).mToolBarLayout).getChildAt(0).performClick();
        idle();
        ((VideoSelectionCenterFragment) FragmentHelper.findFragment(activity, VideoSelectionCenterFragment.class))
                .onActivityResult(5, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The picker is handed an OK result carrying the file's Uri with request code 5; the new
        // PiP's path must then be that file's path.
        Waits.until(() -> PipClipManager.getInstance(null).getSelectedClip() != null);
        assertEquals(image.getPath(), PipClipManager.getInstance(null).getSelectedClip().mediaInfo.path);
        // The main track still holds exactly one clip, so the file went to the PiP track and not
        // the main one.
        assertEquals(1, MediaClipManager.getInstance(null).size());
        assertNull(FragmentHelper.findFragment(activity, VideoSelectionCenterFragment.class));
    }

    @Test
    public void aFilterTapAndTheHslPanelOfTheFilterScreenEditThePipClipsFilter() throws Exception {
        VideoEditActivity activity = openEditor();
        PipClip pip = addPipClip(activity);
        VideoClipProperty held = playerProperty(pip);
        PipFilterFragment filter = openTool(activity, PipFilterFragment.class);
        // Tapping filter row 2 applies that adapter item's id and lookup to the PiP clip at once,
        // keeps the main clip's filter id at 0 and hands the player a new property.
        filter.mFilterList.getChildAt(2).performClick();
        assertEquals(filter.filterAdapter.getItem(2).id, pip.mediaInfo.filterProperty.getId());
        assertEquals(filter.filterAdapter.getItem(2).lookup, pip.mediaInfo.filterProperty.getLookup());
        assertEquals(0, selectedClip().filterProperty.getId());
        assertNotSame(held, playerProperty(pip));

        // The HSL button is reached as the last child of the row that holds the compare button.
        ViewGroup controls = (ViewGroup) filter.getView().findViewById(R.id.btn_compare).getParent();
        controls.getChildAt(controls.getChildCount() - 1).performClick();
        idle();
        PipHslDetailPanel hsl = (PipHslDetailPanel) FragmentHelper.findFragment(activity, PipHslDetailPanel.class);
        // The colour chips are wider than their scroll view, so it can scroll right.
        assertTrue(((HorizontalScrollView) hsl.mColorList.getParent()).canScrollHorizontally(1));
        // Chip 5 is the colour whose triple getBlue returns; bar 1 at progress 150 makes its
        // middle value 1.5, so the triple reads 0, 1.5, 1.
        hsl.mColorList.getChildAt(5).performClick();
        hsl.mShiftBars[1].setProgress(150);
        assertArrayEquals(new float[]{0f, 1.5f, 1f}, pip.mediaInfo.filterProperty.getHslProperty().getBlue(), 1e-5f);
        assertTrue(selectedClip().filterProperty.getHslProperty().isDefault());
        // Another colour shows its own bars; reset takes every colour back to none.
        hsl.mColorList.getChildAt(0).performClick();
        // Chip 0 shows its own bar at progress 100, which on the same scale is 1.0.
        assertEquals(100, hsl.mShiftBars[1].getProgress());
        hsl.getView().findViewById(R.id.btn_panel_action).performClick();
        assertTrue(pip.mediaInfo.filterProperty.getHslProperty().isDefault());
        // Reset takes the clip back to no filter; Apply keeps a pick and closes the screen.
        filter.getView().findViewById(R.id.btn_reset).performClick();
        assertEquals(0, pip.mediaInfo.filterProperty.getId());
        // Row 2 is picked again after the reset so Apply has a filter to keep; the fragment must
        // then no longer be added.
        filter.mFilterList.getChildAt(2).performClick();
        filter.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertTrue(pip.mediaInfo.filterProperty.getId() == filter.filterAdapter.getItem(2).id && !filter.isAdded());
    }

    @Test
    public void borderResetDropsTheBorderAndItsColours() throws Exception {
        VideoEditActivity activity = openEditor();
        PipClip pip = addPipClip(activity);
        // borderWidth is set on the clip before the screen opens, so the seek bar reads 40 at open
        // and reset starts enabled.
        pip.mediaInfo.borderWidth = 40;
        PipEditFragment edit = openTool(activity, PipEditFragment.class);
        assertEquals(40f, edit.mBorderSeekBar.getProgress(), 0f);
        assertTrue(edit.mBtnReset.isEnabled());
        // Its colour button opens the colour board over it, whose pick colours the border.
        edit.getView().findViewById(R.id.btn_panel_action).performClick();
        idle();
        ColorBoardFragment board = (ColorBoardFragment) FragmentHelper.findFragment(activity, ColorBoardFragment.class);
        // The board's list fills asynchronously; all three rows must exist before row 1's name is
        // tapped.
        Waits.until(() -> board.mRecyclerView.getChildCount() == 3);
        board.mRecyclerView.getChildAt(1).findViewById(R.id.preset_name).performClick();
        // Picking group 1 writes its two colours to the clip's properties and the first of them to
        // the swatch.
        assertArrayEquals(new int[]{0xFFF44336, 0xFFFF9800}, pip.properties.colors);
        assertEquals(0xFFF44336, ((ColorDrawable) edit.mColorSwatch.getBackground()).getColor());

        // Reset clears width and colours together and then disables itself, since nothing is left
        // to reset.
        edit.mBtnReset.performClick();
        idle();
        assertEquals(0, pip.mediaInfo.borderWidth);
        assertArrayEquals(new int[]{-1, -1}, pip.properties.colors);
        assertEquals(0f, edit.mBorderSeekBar.getProgress(), 0f);
        assertFalse(edit.mBtnReset.isEnabled());
        // Applying now keeps no border.
        edit.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(0, pip.mediaInfo.borderWidth);
    }

    @Test
    public void volumeMuteTogglesAndNoiseReductionFollowsItsButton() throws Exception {
        VideoEditActivity activity = openEditor();
        PipClip pip = addPipClip(activity);
        // Starting at 0.4, the first tap mutes to 0 and the second brings the volume to 1, not
        // back to 0.4, as the asserts show.
        pip.properties.volume = 0.4f;
        PipVolumeFragment volume = openTool(activity, PipVolumeFragment.class);
        View mute = volume.getView().findViewById(R.id.btn_mute);

        mute.performClick();
        idle();
        assertEquals(0f, pip.mediaInfo.volume, 0f);
        assertEquals(1f, selectedClip().volume, 0f);
        // The bar and its label follow the mute: progress 0 and the text Volume 0%.
        assertEquals(0, volume.mVolumeSeekBar.getProgress());
        assertEquals("Volume 0%", volume.mVolumeText.getText().toString());
        // Without this wait the second tap would fall inside the click throttle window and be
        // dropped.
        nextTap();
        mute.performClick();
        idle();
        assertEquals(1f, pip.mediaInfo.volume, 0f);
        assertEquals(100, volume.mVolumeSeekBar.getProgress());

        assertFalse(pip.mediaInfo.noiseReduceInfo.isOpen());
        // Noise reduction starts off; one tap turns it on for the PiP only, selects the button and
        // marks the presenter as changed.
        volume.mBtnNoiseReduce.performClick();
        idle();
        assertTrue(pip.mediaInfo.noiseReduceInfo.isOpen());
        assertFalse(selectedClip().noiseReduceInfo.isOpen());
        assertTrue(volume.mBtnNoiseReduce.isSelected());
        assertTrue(volume.mPresenter.noiseReduceChanged);
    }

    @Test
    public void theToolsBarSlidesInThenItsCropScreenPlaysAndCancels() {
        VideoEditActivity activity = openEditor();
        VideoPiplineFragment tools = openTool(activity, VideoPiplineFragment.class);
        // The crop tool is found by the tag carrying PipCropFragment's class name.
        View crop = ((ViewGroup) tools.mToolBarLayout).findViewWithTag(PipCropFragment.class.getName());
        // The tools fade in (400 ms), then the bar slides in (300 ms); then they take taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Translation 0 shows the slide has ended and the bar sits in place.
        assertEquals(0f, tools.mToolBarLayout.getTranslationX(), 0f);
        assertTrue(crop.isEnabled());
        crop.performClick();
        idle();
        PipCropFragment cropScreen = (PipCropFragment) FragmentHelper.findFragment(activity, PipCropFragment.class);
        // The bar's tools and the crop screen's buttons, wider than the screen, scroll.
        assertTrue(((HorizontalScrollView) tools.mToolBarLayout.getParent()).canScrollHorizontally(1));
        assertTrue(((HorizontalScrollView) cropScreen.mBtnPlay.getParent().getParent()).canScrollHorizontally(1));

        // The player is paused first so the tap is seen to start playback and switch the button's
        // icon to pause.
        PlayerController.getInstance().pause();
        cropScreen.mBtnPlay.performClick();
        idle();
        assertTrue(PlayerController.getInstance().playing);
        assertEquals(R.drawable.icon_pause, shadowOf(cropScreen.mBtnPlay.getDrawable()).getCreatedFromResId());

        // Row 2 sets the presenter's ratioIndex to 2; button 2 beside play cancels, putting it
        // back to 0 and closing the screen.
        cropScreen.mRatioList.getChildAt(2).performClick();
        assertEquals(2, cropScreen.mPresenter.ratioIndex);
        ((ViewGroup) cropScreen.mBtnPlay.getParent()).getChildAt(2).performClick();
        idle();
        assertEquals(0, cropScreen.mPresenter.ratioIndex);
        assertNull(FragmentHelper.findFragment(activity, PipCropFragment.class));
    }

    @Test
    public void theCropScreenCropsAWideClipToTheCentredSquareOnApplyAndItsResetUncrops() throws Exception {
        VideoEditActivity activity = openEditor();
        PipClip pip = addPipClip(activity);
        // Swaps in file info of 1920 by 1080 so the crop is worked out on a wide frame instead of
        // the 8 by 8 image.
        pip.mediaInfo.videoFileInfo = new VideoFileInfo("/sdcard/Movies/a.mp4");
        pip.mediaInfo.videoFileInfo.width = 1920;
        pip.mediaInfo.videoFileInfo.height = 1080;
        PipCropFragment cropScreen = openTool(activity, PipCropFragment.class);
        // Ratio row 1 is the square choice and button 3 applies it.
        cropScreen.mRatioList.getChildAt(1).performClick();
        ((ViewGroup) cropScreen.mBtnPlay.getParent()).getChildAt(3).performClick();
        idle();

        CropInfo crop = pip.mediaInfo.cropInfo;
        // Worked: a square from 1920 × 1080 keeps 1080 / 1920 = 0.5625 of the width, centred, so
        // minX = (1 − 0.5625) / 2 = 0.21875 and maxX = 0.78125, with the full height kept.
        assertEquals(0.21875f, crop.minX, 1e-5f);
        assertEquals(0.78125f, crop.maxX, 1e-5f);
        assertEquals(0f, crop.minY, 0f);
        assertEquals(1f, crop.maxY, 0f);
        assertEquals(1f, crop.getAspectRatio(1920, 1080), 1e-5f);
        assertNull(FragmentHelper.findFragment(activity, PipCropFragment.class));

        // Opened again, reset and applied, the clip shows its whole picture.
        cropScreen = openTool(activity, PipCropFragment.class);
        // Reset (index 4) runs before Apply (index 3) so what gets applied is the uncropped state.
        ViewGroup tools = (ViewGroup) cropScreen.mBtnPlay.getParent();
        tools.getChildAt(4).performClick();
        tools.getChildAt(3).performClick();
        idle();
        assertFalse(pip.mediaInfo.cropInfo.isCropped());
    }
}
