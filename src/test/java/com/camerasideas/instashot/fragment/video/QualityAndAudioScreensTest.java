/*
 * Covers the export-quality chooser, the record, audio-edit and audio-cut screens, and the save
 * flow a picked quality starts. Each test opens the editor, adjusts the first or selected clip
 * through MediaClipManager or the shared PlayerController, opens a screen with openTool and reads
 * back views, player fields or the clip. The save test feeds Robolectric's media metadata shadow
 * and a real PNG so the saver reads a known duration and size, then checks the failure toast and
 * that the saving screen closed.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.track.layouts.TimelinePanel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.loader2.PlayerController;
import app.timeline.TimeRange;
import app.nav.FragmentHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QualityAndAudioScreensTest {

    @Test
    public void qualityChooserListsQualitiesWithTheirSaveSizeAndShowsArrowImageWithoutAnimation() throws Exception {
        VideoEditActivity activity = openEditor();
        // A 60 s clip (endTime 60 000 000), followed by update() so the chooser's size estimates
        // see the new length.
        MediaClipManager.getInstance(null).getClip(0).endTime = 60_000_000L;
        MediaClipManager.getInstance(null).update();
        VideoChooseQualityFragment fragment = openTool(activity, VideoChooseQualityFragment.class);
        // Rows are added asynchronously; idleUntil waits for all three.
        idleUntil(() -> fragment.mQualityLayout.getChildCount() == 3);
        assertEquals(3, fragment.mQualityLayout.getChildCount());
        // 60 s at 2, 4 and 8 Mbit/s video and 128 kbit/s audio, padded by 20% and 10 MB, doubled.
        assertEquals("480p ~58 MB", ((TextView) fragment.mQualityLayout.getChildAt(0)).getText().toString());
        assertEquals("720p ~92 MB", ((TextView) fragment.mQualityLayout.getChildAt(1)).getText().toString());
        assertEquals("1080p ~162 MB", ((TextView) fragment.mQualityLayout.getChildAt(2)).getText().toString());
        // The arrow holds its static drawable rather than an animation.
        assertEquals(R.drawable.icon_resolution_arrow,
                shadowOf(((ImageView) fragment.mResolutionArrow).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void recordScreenPlaysTheVideoSilentWithoutVoiceChangeAndCloseRestoresIt() {
        VideoEditActivity activity = openEditor();
        // Voice change type 3 on the main clip lets the test see the record screen clear it in the
        // player and restore it.
        MediaClipManager.getInstance(null).getClip(0).voiceChangeInfo.type = 3;
        PlayerController player = PlayerController.getInstance();
        AudioRecordFragment record = openTool(activity, AudioRecordFragment.class);
        // While the record screen is open the player runs at volume 0 and its clip property's
        // voice change type is 0.
        assertEquals(0f, player.volume, 0f);
        assertEquals(0, player.clipProperties.get(0).voiceChangeInfo.type);

        record.getView().findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(AudioRecordFragment.class.getName()));
        assertEquals(1f, player.volume, 0f);
        assertEquals(3, player.clipProperties.get(0).voiceChangeInfo.type);
    }

    @Test
    public void audioEditorFollowsPlayheadAndKeepsTouches() {
        // Set before the editor opens: a 1.5 s playhead scrolls the timeline to 150 px, which by
        // these numbers is 100 px per second.
        PlayerController.getInstance().currentPosition = 1_500_000L;
        AudioEditFragment fragment = openTool(openEditor(), AudioEditFragment.class);
        idle();
        assertEquals(150, fragment.mTimelinePanel.getScrollX());
        assertEquals(TimelinePanel.TOUCH_IDLE, fragment.mTimelinePanel.touchState);
        long now = SystemClock.uptimeMillis();
        // A down event at (5, 5) must be consumed by the screen's view, so dispatch returns true.
        assertTrue(fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        // Puts the shared playhead back to 0 so 1.5 s does not carry over.
        PlayerController.getInstance().currentPosition = 0;
    }

    @Test
    public void cutAndAudioCutPanelsCloseLeavingTheClipUncut() {
        VideoEditActivity activity = openEditor();
        // The cut panel closes with btn_close, the audio cut panel with btn_panel_action.
        openTool(activity, VideoCutSectionFragment.class).getView().findViewById(R.id.btn_close).performClick();
        idle();
        openTool(activity, VideoAudioCutFragment.class).getView().findViewById(R.id.btn_panel_action).performClick();
        idle();
        assertNull(FragmentHelper.findFragment(activity, VideoCutSectionFragment.class));
        assertNull(FragmentHelper.findFragment(activity, VideoAudioCutFragment.class));
        // Neither closing trims the clip: the selected clip still starts at 0.
        assertEquals(0L, MediaClipManager.getInstance(null).getSelectedClip().startTime);
    }

    @Test
    public void audioCutBarDraggedTrimsTheClipsSoundAndOffKeepsTheWholeClip() {
        VideoAudioCutFragment fragment = openTool(openEditor(), VideoAudioCutFragment.class);
        // The range bar stays hidden until the cut switch is turned on.
        assertEquals(View.GONE, fragment.mRangeSeekBar.getVisibility());
        fragment.mCutSwitch.performClick();
        assertEquals(View.VISIBLE, fragment.mRangeSeekBar.getVisibility());
        View bar = fragment.mRangeSeekBar;
        // Laid out 400 px wide by hand so touch x maps to fractions: 100 is a quarter, 300 three
        // quarters.
        bar.layout(0, 0, 400, 40);
        // Each drag takes the nearer edge: the start to a quarter, then the end to three quarters.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, 10, 0));
        }
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 300, 10, 0));
        }
        // On a clip 4 s long (the whole range asserted below), a quarter is 1 000 000 and three
        // quarters 3 000 000.
        TimeRange sound = MediaClipManager.getInstance(null).getSelectedClip().soundRange;
        assertEquals(List.of(1_000_000L, 3_000_000L), List.of(sound.start, sound.end));

        // Switching off puts the bar back to 0..1, the sound range back to the whole 0 to 4 s, and
        // drops the presenter's pending result.
        fragment.mCutSwitch.performClick();
        assertEquals(0f, fragment.mRangeSeekBar.startFraction, 0f);
        assertEquals(1f, fragment.mRangeSeekBar.endFraction, 0f);
        sound = MediaClipManager.getInstance(null).getSelectedClip().soundRange;
        assertEquals(List.of(0L, 4_000_000L), List.of(sound.start, sound.end));
        assertNull(fragment.mPresenter.pendingResult);
    }

    @Test
    public void pickedQualityOpensSavingUnderTheFirstClipsPictureAndTheTranscodersFailureEndsItWithItsMessage() throws Exception {
        // A real 40 by 20 PNG in the cache directory becomes the first clip's file, giving the
        // cover bitmap something to decode.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The metadata shadow answers for that path with a 2000 ms duration, read back as 2.0 s,
        // and a 40 by 20 frame.
        ShadowMediaMetadataRetriever.addMetadata(picture.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(picture.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
        ShadowMediaMetadataRetriever.addMetadata(picture.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "20");
        VideoEditActivity activity = openEditor();
        MediaClipManager.getInstance(null).getClip(0).path = picture.getPath();
        VideoChooseQualityFragment chooser = openTool(activity, VideoChooseQualityFragment.class);
        idleUntil(() -> chooser.mQualityLayout.getChildCount() > 0);
        // Picks quality row 1; runOneTask runs only the next queued main-looper task, after which
        // the saving screen is looked up by its tag.
        chooser.mQualityLayout.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        VideoSaveClientFragment saving = (VideoSaveClientFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(VideoSaveClientFragment.class.getName());
        // Waits until the cover bitmap is set and the presenter no longer reports saving.
        idleUntil(() -> saving.mCoverWidget.bitmap != null && !saving.mPresenter.saving);
        // The saver got the picture's path and 2.0 s, its transcoder ran once and the save was not
        // canceled.
        assertEquals(List.of(picture.getPath(), 2.0, 1, false), List.of(saving.presenter.saver.sourceInfo.getFilePath(),
                saving.presenter.saver.sourceInfo.getDuration(), saving.presenter.saver.transcoder.runs, saving.mPresenter.canceled));
        // The transcoder's failure reaches the user as a toast carrying its message, and the
        // saving screen closes.
        assertEquals("The video could not be saved: No video engine to transcode " + picture.getPath(), ShadowToast.getTextOfLatestToast());
        assertNull(FragmentHelper.findFragment(activity, VideoSaveClientFragment.class));
        // The cover bitmap is the picture itself, 40 px wide.
        assertEquals(40, saving.mCoverWidget.bitmap.getWidth());
    }
}
