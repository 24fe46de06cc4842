/*
 * Robolectric tests that open the video editor, open one of its tool screens with openTool, click
 * that screen's views, and check fragment fields, presenter fields and which fragments are still
 * attached. The clip managers and PlayerController are singletons shared by every test, so
 * tearDown resets them after each test. Most clicks are followed by idle() so that posted fragment
 * transactions and main-looper tasks run before the asserts. Waits.until polls for screens that
 * fill their lists or layouts later.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.Waits;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.fragment.SubscribeProFragment;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.common.MaterialShowFragment;
import com.camerasideas.instashot.store.fragment.FontManagerFragment;
import com.camerasideas.instashot.widget.ColorPicker;
import com.camerasideas.instashot.widget.CurveSpeedView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.loader2.PlayerController;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import app.nav.FragmentHelper;
import app.store.UnlockStore;

/** The video editor's PiP, mosaic, colour, recording, saving and materials screens. */
@RunWith(RobolectricTestRunner.class)
public class VideoActionsTest {

    /**
     * Runs after every test so that clips, player listeners and player state left by one test do
     * not change the next test's counts or positions.
     */
    @After
    public void tearDown() {
        // Emptied so that tests such as reRecordWithoutARecordingAddsNoClip can expect an audio
        // clip count of exactly 0 or 1.
        MediaClipManager.getInstance(null).clips.clear();
        AudioClipManager.getInstance(null).clips.clear();
        // Listeners registered by fragments of the finished test would otherwise still be called
        // when the next test seeks the player.
        PlayerController.getInstance().updateListeners.clear();
        // Tests below write 2 or 3 into state, so it is put back to 1 before the next test.
        PlayerController.getInstance().state = 1;
    }

    @Test
    public void pipCropResetsToTheFreeRatioFollowsThePlayerAndCloses() {
        VideoEditActivity activity = openEditor();
        PipCropFragment crop = openTool(activity, PipCropFragment.class);
        // The crop screen's buttons share the play button's parent and are addressed by position:
        // child 1 replays, child 4 resets and child 5 closes.
        ViewGroup tools = (ViewGroup) crop.mBtnPlay.getParent();
        // Ratio 2 is picked first so that the reset has a non-zero index to undo.
        crop.mRatioList.getChildAt(2).performClick();
        tools.getChildAt(4).performClick();
        assertEquals(0, crop.mPresenter.ratioIndex);
        assertTrue(crop.mRatioList.getChildAt(0).isSelected());
        PlayerController.getInstance().state = 3;
        // The seek makes the player report an update, and the play button then draws the icon for
        // state 3.
        PlayerController.getInstance().seekTo(0, 1_500_000L, true);
        assertEquals(R.drawable.icon_pause, shadowOf(crop.mBtnPlay.getDrawable()).getCreatedFromResId());
        // Replay starts a paused player again.
        PlayerController.getInstance().state = 2;
        tools.getChildAt(1).performClick();
        assertEquals(3, PlayerController.getInstance().state);
        tools.getChildAt(5).performClick();
        idle();
        // Once the close click's transaction has run, the crop screen is no longer found.
        assertNull(FragmentHelper.findFragment(activity, PipCropFragment.class));
    }

    @Test
    public void pipCropResetWaitsWhileTheCropIsProcessed() {
        PipCropFragment crop = openTool(openEditor(), PipCropFragment.class);
        crop.mRatioList.getChildAt(2).performClick();
        // While loading is true the reset click is ignored, so the ratio picked just before stays
        // at index 2.
        crop.loading = true;
        ((ViewGroup) crop.mBtnPlay.getParent()).getChildAt(4).performClick();
        assertEquals(2, crop.mPresenter.ratioIndex);
    }

    @Test
    public void pipMaskAppliesOnceAndItsHelpShowsTheMaskTopic() throws Exception {
        VideoEditActivity activity = openEditor();
        PipClip pip = PipPanelsTest.addPipClip(activity);
        PipMaskFragment mask = openTool(activity, PipMaskFragment.class);
        // Marks the mask as already applied, so the next apply leaves maskType at 0 even though
        // shape 2 was picked.
        mask.mIsApplied = true;
        mask.mShapeList.getChildAt(2).performClick();
        mask.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(0, pip.mediaInfo.maskType);
        mask.getView().findViewById(R.id.btn_help).performClick();
        idle();
        HelpWrapperFragment help = (HelpWrapperFragment) FragmentHelper.findFragment(activity, HelpWrapperFragment.class);
        // The help screen receives its title as an argument under this key, not as text in a view.
        assertEquals(activity.getString(R.string.help_mask_title), help.getArguments().getString("Key.Help.To.Title"));
    }

    @Test
    public void pipAnimationSeekBarsSetTheDurationsAndTheProBarOpensTheProPage() {
        VideoEditActivity activity = openEditor();
        PipAnimationFragment animation = openTool(activity, PipAnimationFragment.class);
        // The main bar opens in mode 2.
        assertEquals(2, animation.mainSeekBar.mode);
        animation.firstSeekBar.setProgress(30);
        animation.secondSeekBar.setProgress(40);
        animation.mainSeekBar.setProgress(50);
        // Each bar's progress is stored unchanged as its duration: 30, 40 and 50 go in and come
        // back as the same values.
        assertEquals(30, animation.firstDuration);
        assertEquals(40, animation.secondDuration);
        assertEquals(50, animation.mainDuration);
        animation.proUnlockView.performClick();
        idle();
        assertNotNull(FragmentHelper.findFragment(activity, SubscribeProFragment.class));
    }

    @Test
    public void mosaicTakesThePickedColourAndConfirmCloses() {
        VideoEditActivity activity = openEditor();
        MosaicEditFragment mosaic = openTool(activity, MosaicEditFragment.class);
        ((ColorPicker) mosaic.getView().findViewById(R.id.color_picker)).getChildAt(3).performClick();
        int green = activity.getResources().getIntArray(R.array.picker_colors)[3];
        assertEquals(green, mosaic.mPresenter.color);
        mosaic.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        // Apply both marks the presenter confirmed and removes the mosaic screen.
        assertTrue(mosaic.mPresenter.confirmed);
        assertNull(FragmentHelper.findFragment(activity, MosaicEditFragment.class));
    }

    @Test
    public void lockedColourNeedsARewardThatNeverComes() {
        VideoEditActivity activity = openEditor();
        activity.findViewById(R.id.btn_color).performClick();
        idle();
        ColorBoardFragment board = (ColorBoardFragment) FragmentHelper.findFragment(activity, ColorBoardFragment.class);
        // The colour board fills its adapter later, so the test waits until all 3 presets are
        // listed.
        Waits.until(() -> board.mAdapter.getItemCount() == 3);
        RecyclerView list = board.mRecyclerView;
        // Clicking the name of the third preset records its key, but the adapter selection stays
        // at position 0.
        list.getChildAt(2).findViewById(R.id.preset_name).performClick();
        assertEquals("neon", board.mPresenter.selectedColorKey);
        assertEquals(0, board.mAdapter.selectedPosition);
        // The preset is still locked, so no reward has unlocked it.
        assertFalse(UnlockStore.getInstance(activity).isUnlocked("neon"));
    }

    @Test
    public void reRecordGoesBackToWhereItStartedAndApplyAddsTheTakeOnce() {
        VideoEditActivity activity = openEditor();
        AudioRecordFragment record = openTool(activity, AudioRecordFragment.class);
        // Recording starts at 1 s (1_000_000 µs), which is where re-recording must return to.
        PlayerController.getInstance().seekTo(0, 1_000_000L, true);
        record.mCircleBarView.performClick();
        idle();
        assertTrue(record.mPresenter.mIsRecording);
        // While recording, the circle shows the countdown, which begins at MAX_SECONDS.
        assertEquals(String.valueOf(AudioRecordFragment.MAX_SECONDS), record.mCircleBarView.getText().toString());
        // The player moves to 3 s during the take, so the later check at 1 s shows that re-record
        // seeks back.
        PlayerController.getInstance().seekTo(0, 3_000_000L, true);
        record.getView().findViewById(R.id.btn_rerecord).performClick();
        idle();
        assertFalse(record.mPresenter.mIsRecording);
        // Re-record stops the recorder, drops the file path and puts the circle label back to the
        // record string.
        assertNull(record.mPresenter.recordPath);
        assertEquals(1_000_000L, PlayerController.getInstance().currentPosition);
        assertEquals(activity.getString(R.string.record), record.mCircleBarView.getText().toString());
        record.getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertEquals(1, AudioClipManager.getInstance(null).size());
        // The applied clip is placed at the recording's start position, 1_000_000 µs.
        assertEquals(1_000_000L, AudioClipManager.getInstance(null).getClip(0).position);
        assertNull(FragmentHelper.findFragment(activity, AudioRecordFragment.class));
    }

    @Test
    public void closingTheRecordScreenWhileRecordingFreesTheMicrophone() {
        AudioRecordFragment record = openTool(openEditor(), AudioRecordFragment.class);
        record.mCircleBarView.performClick();
        idle();
        // The recorder is kept before closing so that its shadow can still be checked once the
        // screen has gone.
        MediaRecorder recorder = record.mPresenter.recorder;
        record.getView().findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
    }

    @Test
    public void reRecordWithoutARecordingAddsNoClip() {
        AudioRecordFragment record = openTool(openEditor(), AudioRecordFragment.class);
        record.getView().findViewById(R.id.btn_rerecord).performClick();
        idle();
        // With nothing recorded, re-record leaves the audio manager with no clips.
        assertEquals(0, AudioClipManager.getInstance(null).size());
    }

    @Test
    public void recordingEndsWhenItsTimeIsUp() {
        AudioRecordFragment record = openTool(openEditor(), AudioRecordFragment.class);
        record.mCircleBarView.performClick();
        idle();
        String file = record.mPresenter.recordPath;
        // The shadow retriever reports 3000 ms for the take's file, because nothing is really
        // written here.
        ShadowMediaMetadataRetriever.addMetadata(file, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // Moves the main looper's clock one second past MAX_SECONDS, so the time-limit callback
        // fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AudioRecordFragment.MAX_SECONDS + 1));
        assertFalse(record.mPresenter.mIsRecording);
        // The take is named and timed by its file.
        AudioClipInfo take = record.mPresenter.getRecordedClip();
        // The duration is the retriever's 3000 ms times 1000, giving 3_000_000 µs, and the name is
        // the file name without its folder.
        assertEquals(List.of(new java.io.File(file).getName(), 3_000_000L), List.of(take.name, take.duration));
    }

    @Test
    public void savingShowsMovingDotsUntilCancelled() {
        VideoEditActivity activity = openEditor();
        VideoChooseQualityFragment quality = openTool(activity, VideoChooseQualityFragment.class);
        // The quality rows are added later, so the test waits for at least one row.
        Waits.until(() -> quality.mQualityLayout.getChildCount() > 0);
        quality.mQualityLayout.getChildAt(0).performClick();
        // Runs exactly one posted task, the one that opens the save screen, and leaves the dot
        // timer for the loop below.
        shadowOf(Looper.getMainLooper()).runOneTask();
        VideoSaveClientFragment save = (VideoSaveClientFragment) FragmentHelper.findFragment(activity, VideoSaveClientFragment.class);
        // The transcoder can't run here; its failure is kept from ending the save, so the dots can be watched.
        save.presenter.saver.errorListener = null;
        TextView dots = save.mDotText;
        String[] seen = new String[5];
        // Reads the dots and then advances one DOT_INTERVAL_MS, five times over.
        for (int i = 0; i < seen.length; i++) {
            seen[i] = dots.getText().toString();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VideoSaveClientFragment.DOT_INTERVAL_MS));
        }
        // The five readings are "", ".", "..", "..." and "" again, so after three dots the text
        // wraps back to empty.
        assertEquals("|.|..|...|", String.join("|", seen[0], seen[1], seen[2], seen[3], seen[4]));
        save.getView().findViewById(R.id.btn_cancel).performClick();
        idle();
        // Cancel marks the presenter canceled and removes the save screen.
        assertTrue(save.mPresenter.canceled);
        assertNull(FragmentHelper.findFragment(activity, VideoSaveClientFragment.class));
    }

    @Test
    public void hslTabsAreTitledByThePagerAndTurnIt() {
        VideoHslFragment hsl = openTool(openEditor(), VideoHslFragment.class);
        // Tab titles come from the pager and sit in each tab's custom view under R.id.text, so tab
        // 1 reads "Saturation".
        assertEquals("Saturation", ((TextView) hsl.mTabLayout.getTabAt(1).getCustomView().findViewById(R.id.text)).getText().toString());
        hsl.mTabLayout.getTabAt(2).select();
        assertEquals(2, hsl.mViewPager.getCurrentItem());
    }

    @Test
    public void reversingThatCantRunShowsTheErrorLayout() {
        ReverseFragment reverse = openTool(openEditor(), ReverseFragment.class);
        // The editor's default clip cannot be reversed here, so the screen soon shows its error
        // layout.
        Waits.until(() -> reverse.mErrorLayout.getVisibility() == View.VISIBLE);
        // A clip whose file the probe can't read is not handed to the transcoder.
        assertEquals(0, reverse.mPresenter.mReverseHelper.mTranscoder.runs);
        // Neither a transcoder run nor a state change happens before the failure.
        assertEquals(0, reverse.mPresenter.mReverseHelper.mState);
        // The failure is logged with the clip's path.
        assertTrue(ShadowLog.getLogsForTag("ReverseHelper").stream().anyMatch(log -> log.msg.startsWith("reverse exception, path=")));
    }

    @Test
    public void retryTranscodesAgainAndTheErrorShowsAgainWhenItFails() {
        VideoEditActivity activity = openEditor();
        // Points the selected clip at a path that the probe below can read.
        MediaClipManager.getInstance(null).getSelectedClip().path = "/clip.mp4";
        // Duration 2000 ms and a 40×20 frame let the probe succeed, so the clip reaches the
        // transcoder.
        ShadowMediaMetadataRetriever.addMetadata("/clip.mp4", MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata("/clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        ShadowMediaMetadataRetriever.addMetadata("/clip.mp4", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "20");
        ReverseFragment reverse = openTool(activity, ReverseFragment.class);
        // The first attempt still ends in the error layout before retry is pressed.
        Waits.until(() -> reverse.mErrorLayout.getVisibility() == View.VISIBLE);
        List<Float> progress = new ArrayList<>();
        // Collects every progress value that the helper reports after this point.
        reverse.mPresenter.mReverseHelper.mProgressListener = progress::add;
        reverse.getView().findViewById(R.id.btn_retry).performClick();
        idle();
        // The retry starts over from nothing.
        assertEquals(List.of(0f), progress);
        // The second attempt fails as well and shows the error layout again.
        Waits.until(() -> reverse.mErrorLayout.getVisibility() == View.VISIBLE);
        // After retry there has been one transcoder run, and the failure does not leave the helper
        // marked canceled.
        assertEquals(1, reverse.mPresenter.mReverseHelper.mTranscoder.runs);
        assertFalse(reverse.mPresenter.mReverseHelper.mCanceled);
    }

    @Test
    public void textAnimationTabShowsItsPageAndEndsTyping() {
        VideoTextFragment text = openTool(openEditor(), VideoTextFragment.class);
        text.mTextAnimationBtn.performClick();
        idle();
        // The animation button turns the pager to page 3, marks the button selected and shows the
        // panel.
        assertEquals(3, text.mViewPager.getCurrentItem());
        assertTrue(text.mTextAnimationBtn.isSelected());
        assertEquals(View.VISIBLE, text.mPanelRoot.getVisibility());
        // Switching to animations also ends text input.
        assertFalse(text.mPresenter.editMode);
    }

    @Test
    public void alignPanelSetsTheTypedTextInTheMiddleOrAtTheStart() {
        VideoEditActivity activity = openEditor();
        // The input screen is opened first so that its EditText exists when the align panel
        // changes it.
        TextInputFragment input = openTool(activity, TextInputFragment.class);
        openTool(activity, VideoTextFragment.class).mTextAlignBtn.performClick();
        idle();
        TextAlignFragment align = (TextAlignFragment) FragmentHelper.findFragment(activity, TextAlignFragment.class);
        align.mBtnAlignCenter.performClick();
        // The gravity is masked with RELATIVE_HORIZONTAL_GRAVITY_MASK so that only the horizontal
        // part is compared.
        assertEquals(Gravity.CENTER_HORIZONTAL, input.mEditText.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        align.mBtnAlignLeft.performClick();
        assertEquals(Gravity.START, input.mEditText.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void fontPanelOpensTheStoreOnItsFontTabWhoseRemoveAdsOpensTheProPage() {
        VideoEditActivity activity = openEditor();
        // The back-stack size before any text screen opens is the value that must return once
        // everything is closed.
        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();
        VideoTextFragment text = openTool(activity, VideoTextFragment.class);
        text.mTextFontBtn.performClick();
        idle();
        FragmentHelper.findFragment(activity, VideoTextFontPanel.class).getView().findViewById(R.id.btn_font_store).performClick();
        idle();
        // Opening the font store closes the font panel.
        assertNull(FragmentHelper.findFragment(activity, VideoTextFontPanel.class));
        androidx.fragment.app.Fragment store = FragmentHelper.findFragment(activity, app.store.StoreProFragment.class);
        // The store opens on tab position 1, the font tab.
        assertEquals(1, store.getArguments().getInt("Key.Store.Tab.Position"));
        // The store's panel action (remove ads) opens the subscription page.
        store.getView().findViewById(R.id.btn_panel_action).performClick();
        idle();
        assertNotNull(FragmentHelper.findFragment(activity, SubscribeProFragment.class));

        // Back from the store, the text editor's close also pops the closed panel's entry above it.
        while (FragmentHelper.findFragment(activity, app.store.StoreProFragment.class) != null) {
            // Pops entries until the store is gone and the text editor is on top again.
            activity.onBackPressed();
        }
        FragmentHelper.removeFragment(activity, VideoTextFragment.class);
        idle();
        // Removing the text editor must leave no entry of the closed font panel on the stack.
        assertEquals(entries, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void fontPanelOpensTheFontManagerWhoseDoneLeavesEditMode() {
        VideoEditActivity activity = openEditor();
        VideoTextFragment text = openTool(activity, VideoTextFragment.class);
        text.mTextFontBtn.performClick();
        idle();
        VideoTextFontPanel fonts = (VideoTextFontPanel) FragmentHelper.findFragment(activity, VideoTextFontPanel.class);
        fonts.getView().findViewById(R.id.btn_manage_fonts).performClick();
        idle();
        FontManagerFragment manager = (FontManagerFragment) FragmentHelper.findFragment(activity, FontManagerFragment.class);
        // The manager gets its theme as an argument under this key.
        assertEquals(R.style.MaterialManagerTheme, manager.getArguments().getInt("Key.Material.Manager.Theme"));
        manager.mEditMaterialBtn.performClick();
        assertTrue(manager.fontAdapter.editMode);
        // Done turns edit mode off and swaps back to showing the edit button only.
        manager.mDoneEditMaterialBtn.performClick();
        assertFalse(manager.fontAdapter.editMode);
        assertEquals(View.VISIBLE, manager.mEditMaterialBtn.getVisibility());
        assertEquals(View.GONE, manager.mDoneEditMaterialBtn.getVisibility());
    }

    @Test
    public void previewFollowsThePlayerAndPausesAtTheClipsEnd() {
        VideoEditActivity activity = openEditor();
        PlayerController player = PlayerController.getInstance();
        // Setting the position before opening the preview gives the preview a starting point other
        // than zero.
        player.currentPosition = 1_000_000L;
        activity.findViewById(R.id.btn_full_screen).performClick();
        idle();
        VideoPreviewFragment preview = (VideoPreviewFragment) FragmentHelper.findFragment(activity, VideoPreviewFragment.class);
        player.playing = true;
        player.currentPosition = 2_000_000L;
        // 20 ms of looper time lets the preview's update run, and it shows 2_000_000 µs as 2
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(activity.getString(R.string.preview_position, 2f), preview.mPreviewView.getText().toString());
        assertTrue(player.playing);
        // Within 15 ms of the clip's end (4 s) playback pauses, once.
        player.currentPosition = 3_990_000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertFalse(player.playing);
        // After pausing, the preview clears mPauseAtEnd, so it does not pause a second time.
        assertFalse(preview.mPresenter.mPauseAtEnd);
    }

    @Test
    public void curveSpeedStartsFlatAcrossItsBox() {
        PipSpeedFragment speed = openTool(openEditor(), PipSpeedFragment.class);
        // Tab 1 shows the curve view.
        speed.mTabLayout.getTabAt(1).select();
        CurveSpeedView curve = speed.mCurveSpeedView;
        // Measuring and laying out at exactly 416×96 gives the view a known box, since Robolectric
        // lays nothing out at a real size here.
        curve.measure(View.MeasureSpec.makeMeasureSpec(416, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(96, View.MeasureSpec.EXACTLY));
        curve.layout(0, 0, 416, 96);
        idle();
        assertEquals(curve.pointCount, curve.points.size());
        // The points are spread evenly: step is contentWidth / (pointCount − 1), so point 0 sits
        // at offsetX and the last one at offsetX + contentWidth.
        float step = curve.contentWidth / (curve.pointCount - 1);
        for (int i = 0; i < curve.pointCount; i++) {
            assertEquals(curve.offsetX + step * i, curve.points.get(i).x, 0.01f);
            // Every point starts at the vertical middle of the content, which makes the curve
            // flat.
            assertEquals(curve.offsetY + curve.contentHeight / 2, curve.points.get(i).y, 0.01f);
        }
    }

    @Test
    public void detailsProgressIsAsWideAsTheDurationAndTheFramesLoad() {
        VideoDetailsFragment details = openTool(openEditor(), VideoDetailsFragment.class);
        idle();
        // 6 dp in pixels, rounded the same way the layout rounds it.
        int sixDp = Math.round(6 * details.getResources().getDisplayMetrics().density);
        // The progress view is 6 dp wider than the duration text beside it.
        assertEquals(details.mPreviewPlayDuration.getWidth() + sixDp, details.mPreviewPlayProgress.getWidth());
        // Frame times are filled later, and the first frame is taken at time 0.
        Waits.until(() -> !details.mTimeSeekBar.frameTimes.isEmpty());
        assertEquals(0L, (long) details.mTimeSeekBar.frameTimes.get(0));
    }

    @Test
    public void speedTextShowsOnceLaidOut() {
        VideoNormalSpeedFragment speed = openTool(openEditor(), VideoNormalSpeedFragment.class);
        idle();
        // After layout the speed text is visible and shows the default speed, 1.0x.
        assertEquals(View.VISIBLE, speed.mSpeedTextView.getVisibility());
        assertEquals("1.0x", speed.mSpeedTextView.getText().toString());
    }

    @Test
    public void newTextLiftsThePreviewOutOfThePanelsWay() {
        VideoTextFragment text = openTool(openEditor(), VideoTextFragment.class);
        idle();
        View preview = text.dragLayout.getDragView();
        assertTrue(preview.getTranslationY() < 0);
        // The preview is moved up by the full height of the bottom panel, within 1 px.
        assertEquals(-text.bottomPanel.getHeight(), preview.getTranslationY(), 1f);
    }

    @Test
    public void materialsShowSoundsFromTheSoundButton() {
        MaterialShowFragment materials = openTool(openEditor(), MaterialShowFragment.class);
        materials.getView().findViewById(R.id.btn_sound).performClick();
        // The sound button switches the list to sounds and changes its title to the sounds string.
        assertTrue(materials.mShowingSounds);
        assertEquals(materials.getString(R.string.material_sounds), materials.mListTitle.getText().toString());
    }
}
