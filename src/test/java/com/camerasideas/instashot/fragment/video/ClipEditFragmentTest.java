/*
 * Robolectric tests drive the video editor's clip panel. Each test puts one 4-second clip at index
 * 0 of the shared MediaClipManager, builds VideoEditActivity with or without the app's
 * permissions, then clicks or taps its views. Cutout failures reach CutoutState's listeners and
 * land in the recorder's list, and awaitFailures polls the main looper until the expected number
 * has arrived. MediaClipManager and CutoutState are singletons that outlive a test, so the clip
 * list is cleared before each test and CutoutState is reset after it.
 */
package com.camerasideas.instashot.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.videoengine.VideoFileInfo;
import com.camerasideas.track.seekbar.TimelineSeekBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.loader2.PlayerController;
import app.media.MediaClip;
import app.timeline.TimeRange;
import manager.CutoutState;
import tasks.TaskListener;

@RunWith(RobolectricTestRunner.class)
public class ClipEditFragmentTest {
    /**
     * Filled only by recorder; a test reads its size to learn how many jobs have failed so far.
     */
    private final List<Exception> failures = new ArrayList<>();
    /**
     * The method reference makes every exception passed to this listener one more entry in
     * failures.
     */
    private final TaskListener recorder = failures::add;

    @Before
    public void clearProject() {
        // Without this, clips left by an earlier test would sit beside the new one and move what
        // index 0 and the selection point at.
        MediaClipManager.getInstance(null).clips.clear();
    }

    @After
    public void tearDown() {
        // Empties the cache, clears the saved flag and unregisters the recorder, so no cached
        // cutout or late callback carries over to the next test.
        CutoutState.getInstance().cache.clear();
        CutoutState.getInstance().saved = false;
        CutoutState.getInstance().listeners.remove(recorder);
    }

    /**
     * When granted is false, no permission is granted, so the activity starts in its
     * waiting-for-permission state.
     */
    private VideoEditActivity openEditor(boolean granted) {
        MediaClipManager clips = MediaClipManager.getInstance(null);
        MediaClip clip = new MediaClip();
        clip.videoFileInfo = new VideoFileInfo("/sdcard/Movies/a.mp4");
        clip.path = clip.videoFileInfo.getFilePath();
        // Times are in microseconds, as the 1 s = 1_000_000 check below shows, so the clip runs 4
        // s.
        clip.endTime = 4_000_000L;
        clips.add(0, clip);
        clips.selectedIndex = 0;
        if (granted) {
            // Granted before the activity is built, so it already holds the permissions when it is
            // created.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        }
        // setup() runs the activity through creation and resume; the idle that follows runs
        // whatever work it posted.
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Registered only after the activity is built, so only failures that come later are
        // counted.
        CutoutState.getInstance().listeners.add(recorder);
        return activity;
    }

    private View openClipPanel(VideoEditActivity activity) {
        // The panel opens through a fragment transaction, so the looper must idle before the
        // cutout button can be looked up.
        activity.findViewById(R.id.btn_clip_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.btn_cutout);
    }

    /**
     * Waits up to 1000 rounds of 10 ms, about 10 s, idling the main looper each round so that
     * results posted from the background get delivered; the exact assertEquals also fails if too
     * many failures arrive.
     */
    private void awaitFailures(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && failures.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, failures.size());
    }

    @Test
    public void cutoutStartsAJobAndItsFailureClearsIt() throws Exception {
        VideoEditActivity activity = openEditor(true);
        assertTrue(activity.findViewById(R.id.btn_clip_edit).isEnabled());
        View cutout = openClipPanel(activity);
        assertTrue(cutout.isEnabled());
        cutout.performClick();
        // The button is marked selected at once, before the job has run.
        assertTrue(cutout.isSelected());
        // The engine is not here, so the job fails and the failure reaches the panel.
        awaitFailures(1);
        // When the job fails, the clip's path is removed from the cache again and the button is
        // deselected.
        assertFalse(CutoutState.getInstance().cache.containsKey("/sdcard/Movies/a.mp4"));
        assertFalse(cutout.isSelected());
    }

    @Test
    public void splitAtThePlayheadPutInTheClipByATapOnTheTimelineGivesTwoClipsAndTheNewHalfItsOwnJob() throws Exception {
        VideoEditActivity activity = openEditor(true);
        openClipPanel(activity);
        // A tap 1 s (100 px) right of the playhead in the timeline's middle brings that place under it,
        // also when the finger shifts a pixel before it lifts.
        TimelineSeekBar timeline = activity.mTimelineSeekBar;
        assertEquals(1, timeline.getChildCount());
        // The playhead is at the middle of the timeline, so this point is 100 px (1 s) to its
        // right.
        float x = timeline.getWidth() / 2f + 100;
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 1, 10, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        // 1 s of timeline is 1_000_000 µs.
        assertEquals(1_000_000L, PlayerController.getInstance().currentPosition);
        // On a curve from 0.5x over 1x to 2x (0.75x on average up to the middle) the playhead's 1 s is the source's 0.75 s;
        // each half keeps its own part of the curve, so the cut stays under the playhead and the total length stays.
        MediaClipManager clips = MediaClipManager.getInstance(null);
        clips.getClip(0).speedCurve = List.of(new PointF(0, 0.5f), new PointF(0.5f, 1), new PointF(1, 2));
        // A fresh range gives the identity check below a single object to look for.
        clips.getClip(0).soundRange = new TimeRange();
        // Read before the split; the second half's end on the timeline must still equal it.
        long duration = clips.getClip(0).getDuration();
        activity.findViewById(R.id.btn_split).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, clips.size());
        assertEquals(2, timeline.getChildCount());
        // Worked numbers: the playhead's 1_000_000 µs falls at 750_000 µs of the source, so the
        // first half ends there and the second starts there in the source while starting at
        // 1_000_000 µs on the timeline.
        assertEquals(750_000L, clips.getClip(0).endTime);
        assertEquals(750_000L, clips.getClip(1).startTime);
        assertEquals(1_000_000L, clips.getClip(1).timelineStart);
        assertEquals(duration, clips.getClip(1).timelineStart + clips.getClip(1).getDuration());
        // Compared by reference: both halves share one range object.
        assertTrue(clips.getClip(1).soundRange == clips.getClip(0).soundRange);
        // The cutout button was never clicked here, so the single failure comes from the job the
        // split started for the new half.
        awaitFailures(1);
    }

    @Test
    public void deniedPermissionsShowTheHintAndDisableTheTools() {
        // Makes the platform report that a rationale should be shown for the first permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(MainActivity.PERMISSIONS[0], true);
        VideoEditActivity activity = openEditor(false);
        // The progress bar shows while the permission answer is pending.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_bar).getVisibility());
        // The result is fed in directly, as if the user had denied both requested permissions.
        activity.onRequestPermissionsResult(1, MainActivity.PERMISSIONS,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.permission_denied_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btn_clip_edit).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }
}
