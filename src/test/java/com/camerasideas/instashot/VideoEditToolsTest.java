/*
 * Robolectric tests that open the editor through EditorScreens, open one tool panel, and drive it
 * by clicks, bare touches, seek bar progress or advancing the looper clock. They then check the
 * shared state the panels act on. That state is the selected clip and totals in MediaClipManager,
 * the PlayerController flags, PiP clips added by PipPanelsTest.addPipClip, the fragment manager's
 * back stack and tags, toasts, and "Ads" log lines. EditorScreens.idle or idleUntil follows each
 * action that posts work, so assertions see its result. The adLogs and press helpers are shared
 * across the tests. Durations are microseconds: the default project's selected clip lasts 4 s and
 * a new PiP clip 3 s, as the assertions show.
 */
package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import android.widget.Button;
import android.widget.TextView;

import app.loader2.PlayerController;
import app.media.MediaClip;

import com.camerasideas.instashot.fragment.video.LocalAudioFragment;
import com.camerasideas.instashot.fragment.video.AlbumWallFragment;
import com.camerasideas.instashot.fragment.video.AudioFavoriteFragment;
import com.camerasideas.instashot.fragment.video.AudioRecordFragment;
import com.camerasideas.instashot.fragment.video.ClipEditFragment;
import com.camerasideas.instashot.fragment.video.HelpWrapperFragment;
import com.camerasideas.instashot.fragment.video.MusicBrowserFragment;
import com.camerasideas.instashot.fragment.video.PipChromaFragment;
import com.camerasideas.instashot.fragment.video.PipDurationFragment;
import com.camerasideas.instashot.fragment.video.PipTrimFragment;
import com.camerasideas.instashot.fragment.video.ReverseFragment;
import com.camerasideas.instashot.fragment.video.VideoAnimationFragment;
import com.camerasideas.instashot.fragment.video.PipPanelsTest;
import com.camerasideas.instashot.fragment.video.PipSpeedFragment;
import com.camerasideas.instashot.fragment.video.VideoSpeedFragment;
import com.camerasideas.instashot.fragment.video.VideoNormalSpeedFragment;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.fragment.video.PipFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoCurveSpeedFragment;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.common.PipClip;
import com.camerasideas.instashot.fragment.video.VideoAudioCutFragment;
import com.camerasideas.instashot.fragment.video.VideoPickerFragment;
import com.camerasideas.instashot.fragment.video.animation.VideoTextAnimationFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.loader2.AudioRecordPresenter;
import com.camerasideas.instashot.common.AudioClipInfo;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoEditToolsTest {

    @Test
    public void touchingTheTextAnimationScreenFocusesItsInAnimationRow() {
        VideoTextAnimationFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), VideoTextAnimationFragment.class);
        // obtain takes down time, event time, action, x, y and meta state; a lone ACTION_DOWN at
        // the origin goes to the root view with no UP after it.
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(fragment.mInAnimationLayout.isFocused());
    }

    @Test
    public void fromVideoOpensOneVideoPickerAtThePlayerPosition() throws InterruptedException {
        VideoEditActivity activity = EditorScreens.openEditor();
        LocalAudioFragment fragment = EditorScreens.openTool(activity, LocalAudioFragment.class);
        // The music load lands here, not in the next test.
        EditorScreens.idleUntil(() -> fragment.mProgressBar.getVisibility() == View.GONE);
        // Two quick clicks: the assertions expect one picker fragment whose arguments carry the
        // player position, and a back stack count of exactly 2.
        fragment.getView().findViewById(R.id.btn_audio_from_video).performClick();
        fragment.getView().findViewById(R.id.btn_audio_from_video).performClick();
        EditorScreens.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(VideoPickerFragment.class.getName())
                .getArguments().containsKey("Key.Player.Current.Position"));
        assertTrue(activity.getSupportFragmentManager().getBackStackEntryCount() == 2);
    }

    @Test
    public void importMusicListsTheDeviceMusicInTheBrowser() throws InterruptedException {
        MusicBrowserFragment browser = EditorScreens.openTool(EditorScreens.openEditor(), MusicBrowserFragment.class);
        // The music list is looked up in the browser's child fragment manager, not the activity's.
        browser.getView().findViewById(R.id.btn_import_music).performClick();
        EditorScreens.idle();
        LocalAudioFragment local = (LocalAudioFragment) browser.getChildFragmentManager().findFragmentById(R.id.music_list_container);
        // No assertion follows; the test fails if the container holds no LocalAudioFragment or if
        // the wait does not succeed.
        EditorScreens.idleUntil(() -> local.mProgressBar.getVisibility() == View.GONE);
    }

    @Test
    public void tappingPlayInTheAudioCutPanelPlaysAndPauses() {
        VideoAudioCutFragment panel = EditorScreens.openTool(EditorScreens.openEditor(), VideoAudioCutFragment.class);
        // Starting from paused makes the first click have to start playback and the second pause
        // it again.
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
        // The close button hides the whole banner container, not just itself.
        assertTrue(activity.findViewById(R.id.banner_container).getVisibility() == View.GONE);
    }

    @Test
    public void bannerSlotAsksForAnAdAgainAfterNoFillUntilTheEditorCloses() {
        // The count of load attempts starts from zero for this editor.
        ShadowLog.clear();
        ActivityController<VideoEditActivity> editor = Robolectric.buildActivity(VideoEditActivity.class).setup();
        EditorScreens.idle();
        assertEquals(1, adLogs("LOAD_ATTEMPTED"));
        // An empty banner_ad_layout after the first attempt means no ad view was added.
        assertEquals(0, ((ViewGroup) editor.get().findViewById(R.id.banner_ad_layout)).getChildCount());

        // Advancing the main looper clock 15 s runs a delayed retry, so the second attempt is
        // posted within that time.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals(2, adLogs("LOAD_ATTEMPTED"));

        editor.pause().stop().destroy();
        // Another 60 s after destroy brings no third attempt, so destroying the editor stops
        // further retries.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(2, adLogs("LOAD_ATTEMPTED"));
    }

    @Test
    public void closingTheEditorWhileTheBannerAsksAgainEndsTheAsking() {
        ShadowLog.clear();
        ActivityController<VideoEditActivity> editor = Robolectric.buildActivity(VideoEditActivity.class).setup();
        EditorScreens.idle();
        // The retry's request goes out; its answer is still to come when the editor closes.
        while (adLogs("LOAD_ATTEMPTED") < 2) {
            // runOneTask runs the next queued task, advancing the clock if it is delayed, so the
            // loop stops right after the second attempt is logged.
            ShadowLooper.shadowMainLooper().runOneTask();
        }

        editor.pause().stop().destroy();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(2, adLogs("LOAD_ATTEMPTED"));
    }

    /**
     * Counts "Ads" entries whose message starts with the event name; a prefix match lets messages
     * carry extra detail after it.
     */
    static long adLogs(String event) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(event)).count();
    }

    /**
     * A touch down or up at (0,0) with both times 0, used to hold and release compare buttons.
     */
    static void press(View view, boolean down) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, down ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void aPickedFilterGoesOnTheClipAndCompareShowsItWithoutIt() {
        VideoFilterFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), VideoFilterFragment.class);
        MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        fragment.mFilterList.getChildAt(4).performClick();
        // The fifth filter of the library is "Fuji", id 202.
        assertTrue(clip.filterProperty.getId() == 202);
        View compare = fragment.getView().findViewById(R.id.btn_compare);
        // Holding compare sets the clip's filter id to 0 and turns the player's filter off;
        // releasing restores 202 and turns it back on.
        press(compare, true);
        assertTrue(clip.filterProperty.getId() == 0 && !PlayerController.getInstance().filterEnabled);
        press(compare, false);
        assertTrue(clip.filterProperty.getId() == 202 && PlayerController.getInstance().filterEnabled);
    }

    @Test
    public void pipFilterCompareShowsThePictureWithoutItsFilter() throws Exception {
        VideoEditActivity activity = EditorScreens.openEditor();
        MediaClip clip = PipPanelsTest.addPipClip(activity).mediaInfo;
        PipFilterFragment fragment = EditorScreens.openTool(activity, PipFilterFragment.class);
        // The id is set on the clip directly, so releasing compare must bring back 301, not a
        // filter picked in the panel.
        clip.filterProperty.setId(301);
        press(fragment.getView().findViewById(R.id.btn_compare), true);
        assertTrue(clip.filterProperty.getId() == 0 && fragment.mPresenter.showingOriginal);
        press(fragment.getView().findViewById(R.id.btn_compare), false);
        assertTrue(clip.filterProperty.getId() == 301);
    }

    @Test
    public void curveSpeedScreenListsThePresets() {
        VideoCurveSpeedFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), VideoCurveSpeedFragment.class);
        EditorScreens.idle();
        // The row and the presenter's list must agree on three presets, with "Ramp down" as the
        // second button.
        assertTrue(fragment.mPresetLayout.getChildCount() == 3 && fragment.mPresenter.presetItems.size() == 3);
        assertTrue("Ramp down".equals(((Button) fragment.mPresetLayout.getChildAt(1)).getText().toString()));
    }

    @Test
    public void openingTheTextAnimationScreenMovesThePlayerToTheClipStart() {
        VideoEditActivity activity = EditorScreens.openEditor();
        // The playhead sits at 1.5 s before the panel opens, and opening it returns it to 0.
        PlayerController.getInstance().currentPosition = 1_500_000L;
        EditorScreens.openTool(activity, VideoTextAnimationFragment.class);
        assertTrue(PlayerController.getInstance().currentPosition == 0L);
    }

    @Test
    public void theTimelineOpensAtTheSelectedClip() {
        // Opening and closing an editor first fills MediaClipManager with the default 4 s clip, so
        // a 2 s clip can be inserted after it and selected.
        EditorScreens.openEditor().finish();
        MediaClipManager clips = MediaClipManager.getInstance(null);
        MediaClip second = new MediaClip();
        second.endTime = 2_000_000L;
        clips.add(1, second);
        clips.selectedIndex = 1;
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        EditorScreens.idle();
        // The first clip lasts 4 s, at 10 ms a pixel.
        assertTrue(activity.mTimelineSeekBar.getScrollX() == 400);
    }

    @Test
    public void speedIsAppliedOnceAndTheScreenCloses() {
        VideoEditActivity activity = EditorScreens.openEditor();
        VideoSpeedFragment fragment = EditorScreens.openTool(activity, VideoSpeedFragment.class);
        View apply = fragment.getView().findViewById(R.id.btn_apply);
        // Double then apply gives 2x; the presenter is then changed to 0.5 and apply clicked
        // again, yet the clip stays at 2x and the fragment is gone.
        fragment.getView().findViewById(R.id.btn_speed_double).performClick();
        apply.performClick();
        EditorScreens.idle();
        assertTrue(MediaClipManager.getInstance(null).getSelectedClip().speed == 2f && fragment.applied);
        fragment.mPresenter.speed = 0.5f;
        apply.performClick();
        assertTrue(MediaClipManager.getInstance(null).getSelectedClip().speed == 2f);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(VideoSpeedFragment.class.getName()) == null);
    }

    @Test
    public void pipSpeedClosesItsScreenAndAppliesTheSpeed() throws Exception {
        VideoEditActivity activity = EditorScreens.openEditor();
        PipClip pip = PipPanelsTest.addPipClip(activity);
        PipSpeedFragment fragment = EditorScreens.openTool(activity, PipSpeedFragment.class);
        fragment.getView().findViewById(R.id.btn_speed_half).performClick();
        fragment.getView().findViewById(R.id.btn_apply).performClick();
        EditorScreens.idle();
        // Half speed reaches the PiP clip only; the main selected clip keeps 1x.
        assertTrue(pip.mediaInfo.speed == 0.5f && fragment.applied);
        assertTrue(MediaClipManager.getInstance(null).getSelectedClip().speed == 1f);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PipSpeedFragment.class.getName()) == null);
    }

    @Test
    public void pipDurationApplyIsSkippedWhileAnOverlayShows() throws Exception {
        VideoEditActivity activity = EditorScreens.openEditor();
        PipClip pip = PipPanelsTest.addPipClip(activity);
        PipDurationFragment fragment = EditorScreens.openTool(activity, PipDurationFragment.class);
        // The presenter is set to 1 s. While the overlay fills the full-screen container, apply
        // leaves the PiP at its 3 s, and after popping it apply gives 1 s.
        fragment.mPresenter.duration = 1_000_000L;
        activity.showFragment(app.ui.handlers.OverlayFragment.class.getName(), null, R.id.full_screen_fragment_container);
        EditorScreens.idle();
        fragment.getView().findViewById(R.id.btn_panel_action).performClick();
        assertTrue(pip.mediaInfo.endTime == 3_000_000L);
        activity.getSupportFragmentManager().popBackStackImmediate();
        fragment.getView().findViewById(R.id.btn_panel_action).performClick();
        assertTrue(pip.mediaInfo.endTime == 1_000_000L);
        assertTrue(MediaClipManager.getInstance(null).getSelectedClip().endTime == 4_000_000L);
    }

    @Test
    public void reverseDotsCycleWhileTheClipIsReversed() {
        ReverseFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), ReverseFragment.class);
        // Four 500 ms steps record "", ".", "..", "..." and then "" again, so the text grows one
        // dot per step and wraps after three.
        StringBuilder dots = new StringBuilder(fragment.mDotText.getText());
        for (int i = 0; i < 4; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            dots.append('|').append(fragment.mDotText.getText());
        }
        assertTrue(dots.toString(), "|.|..|...|".equals(dots.toString()));
    }

    @Test
    public void chromaApplyClosesTheChromaScreen() {
        VideoEditActivity activity = EditorScreens.openEditor();
        EditorScreens.openTool(activity, PipChromaFragment.class).getView().findViewById(R.id.btn_apply).performClick();
        EditorScreens.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PipChromaFragment.class.getName()) == null);
    }

    @Test
    public void pipDurationDialogShowsTheImagesDurationAndHandsTheNewOneToApply() throws Exception {
        VideoEditActivity activity = EditorScreens.openEditor();
        PipClip pip = PipPanelsTest.addPipClip(activity);
        PipDurationFragment fragment = EditorScreens.openTool(activity, PipDurationFragment.class);
        ViewGroup view = (ViewGroup) fragment.getView();
        // The dialog is opened by position, through the last child of the panel's root view.
        view.getChildAt(view.getChildCount() - 1).performClick();
        EditorScreens.idle();
        app.ui.handlers.DurationDialogFragment dialog = (app.ui.handlers.DurationDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(app.ui.handlers.DurationDialogFragment.class.getName());
        assertTrue("3.0 s".equals(dialog.mDurationText.getText().toString()));
        // Progress 55 shows "5.5 s", so one unit is 0.1 s; the dialog started at the PiP image's
        // 3.0 s.
        dialog.mDurationSeekBar.setProgress(55);
        assertTrue("5.5 s".equals(dialog.mDurationText.getText().toString()));
        ((ViewGroup) dialog.getView()).getChildAt(2).performClick();
        EditorScreens.idle();
        assertTrue(fragment.mPresenter.duration == 5_500_000L && !dialog.isAdded());
        fragment.getView().findViewById(R.id.btn_panel_action).performClick();
        assertTrue(pip.mediaInfo.endTime == 5_500_000L);
    }

    @Test
    public void chromaHelpOpensTheHelpAtTheChromaKey() {
        VideoEditActivity activity = EditorScreens.openEditor();
        EditorScreens.openTool(activity, PipChromaFragment.class).getView().findViewById(R.id.btn_help).performClick();
        EditorScreens.idle();
        assertTrue(activity.getString(R.string.help_pip_chroma_title).equals(activity.getSupportFragmentManager()
                .findFragmentByTag(HelpWrapperFragment.class.getName()).getArguments().getString("Key.Help.To.Title")));
    }

    @Test
    public void finishingARecordingAddsTheClipOrReportsItsAbsenceAndCloses() {
        VideoEditActivity activity = EditorScreens.openEditor();
        AudioRecordFragment fragment = EditorScreens.openTool(activity, AudioRecordFragment.class);
        AudioRecordPresenter presenter = (AudioRecordPresenter) fragment.mPresenter;
        int before = AudioClipManager.getInstance(null).size();
        // A non-null recorded clip exercises the branch that adds it; closing must raise the audio
        // clip count by one and remove the fragment.
        presenter.recordedClip = new AudioClipInfo();
        fragment.getView().findViewById(R.id.btn_close).performClick();
        EditorScreens.idle();
        assertTrue(AudioClipManager.getInstance(null).size() == before + 1);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(AudioRecordFragment.class.getName()) == null);
    }

    @Test
    public void theAlbumWallsButtonOpensTheFavouriteSongs() {
        VideoEditActivity activity = EditorScreens.openEditor();
        EditorScreens.openTool(activity, AlbumWallFragment.class).getView().findViewById(R.id.btn_panel_action).performClick();
        EditorScreens.idle();
        View favourites = activity.getSupportFragmentManager().findFragmentByTag(AudioFavoriteFragment.class.getName()).getView();
        // The favourites fragment's root view is itself a TextView reading R.string.favorites.
        assertEquals(activity.getString(R.string.favorites), ((TextView) favourites).getText().toString());
    }

    @Test
    public void textAnimationDurationShowsInSeconds() {
        VideoTextAnimationFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), VideoTextAnimationFragment.class);
        // Progress 50 shows 2.5, so one unit is 0.05 s; the expected text uses String.format's
        // default locale for its decimal mark.
        fragment.durationSeekBar.seekBar.setProgress(50);
        assertTrue(String.format("%.1f", 2.5f).equals(fragment.durationSeekBar.textView.getText().toString()));
    }

    @Test
    public void applyingTheClipAnimationClosesItsScreen() {
        VideoEditActivity activity = EditorScreens.openEditor();
        VideoAnimationFragment fragment = EditorScreens.openTool(activity, VideoAnimationFragment.class);
        fragment.getView().findViewById(R.id.btn_panel_action).performClick();
        EditorScreens.idle();
        assertTrue(fragment.applied && activity.getSupportFragmentManager().findFragmentByTag(VideoAnimationFragment.class.getName()) == null);
    }

    @Test
    public void theVideoPickersFolderListOpensAndCloses() {
        VideoEditActivity activity = EditorScreens.openEditor();
        EditorScreens.openTool(activity, LocalAudioFragment.class).getView().findViewById(R.id.btn_audio_from_video).performClick();
        EditorScreens.idle();
        VideoPickerFragment picker = (VideoPickerFragment) activity.getSupportFragmentManager().findFragmentByTag(VideoPickerFragment.class.getName());
        // The header toggles the folder list: the first click shows it, the second hides it.
        picker.getView().findViewById(R.id.directory_header).performClick();
        assertTrue(picker.mFolders.getVisibility() == View.VISIBLE);
        picker.getView().findViewById(R.id.directory_header).performClick();
        assertTrue(picker.mFolders.getVisibility() == View.GONE);
    }

    @Test
    public void noiseReductionTogglesOnTheSelectedClipAndIsRecorded() {
        ClipEditFragment panel = EditorScreens.openTool(EditorScreens.openEditor(), ClipEditFragment.class);
        MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        // Each click flips the clip's noise reduction and shows a toast. Turning it on must also
        // record a NOISE_REDUCE operation.
        panel.getView().findViewById(R.id.btn_noise_reduce).performClick();
        assertTrue(clip.noiseReduceInfo.isOpen() && "Noise reduction".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(app.history.OperationRecorder.getInstance(null).operations.contains(app.history.types.OperationTypes.NOISE_REDUCE));
        panel.getView().findViewById(R.id.btn_noise_reduce).performClick();
        assertTrue(!clip.noiseReduceInfo.isOpen() && "Off: Noise reduction".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSpeedPresetPickedPutsItsCurveOnTheClipAndIsSelected() {
        VideoCurveSpeedFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), VideoCurveSpeedFragment.class);
        EditorScreens.idle();
        MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        // Setting 2x and paused first lets the test see the preset reset speed to 1x and start
        // playback.
        clip.speed = 2f;
        PlayerController.getInstance().playing = false;
        fragment.mPresetLayout.getChildAt(2).performClick();
        assertTrue(clip.speed == 1f && PlayerController.getInstance().playing);
        assertTrue("Pulse".equals(((app.speed.CurveSpeedItem) fragment.mPresetLayout.getChildAt(2).getTag()).name));
        assertTrue(fragment.mPresetLayout.getChildAt(2).isSelected() && !fragment.mPresetLayout.getChildAt(0).isSelected());
        // The third preset, "Pulse", is selected alone and its three points reach both the curve
        // view and the clip.
        assertTrue(fragment.mCurveView.points.size() == 3);
        // The clip plays by the curve: at 1x, 3x and 1x, its 4 s last 2 s.
        assertTrue(clip.speedCurve.size() == 3 && MediaClipManager.getInstance(null).totalDuration == 2_000_000L);
    }

    @Test
    public void movingTheSpeedBarSetsTheClipsSpeedAndTheTotal() {
        VideoNormalSpeedFragment fragment = EditorScreens.openTool(EditorScreens.openEditor(), VideoNormalSpeedFragment.class);
        // Opening the speed bar, then idling 1 s, leaves the bar laid out with a real width to aim
        // at.
        fragment.getView().findViewById(R.id.speed_arrow).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.widget.SeekBar bar = fragment.mSpeedPanel.seekBar;
        // A fifth along the bar: 2x.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.2f;
        // A down and an up at the same point inside the bar set it there; 2x on the 4 s clip makes
        // the total 2 s and the label "2.0x".
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(2f, MediaClipManager.getInstance(null).getSelectedClip().speed, 0f);
        assertEquals(2_000_000L, MediaClipManager.getInstance(null).totalDuration);
        assertEquals("2.0x", fragment.mSpeedTextView.getText().toString());
    }

    @Test
    public void pipTrimDoneClosesTheScreen() {
        VideoEditActivity activity = EditorScreens.openEditor();
        EditorScreens.openTool(activity, PipTrimFragment.class).getView().findViewById(R.id.btn_panel_action).performClick();
        EditorScreens.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PipTrimFragment.class.getName()) == null);
    }
}
