/*
 * Checks work that the video editor's screens post to the main thread: the transition screen
 * closes after a transition item is clicked, the filter screen's strength bar becomes visible
 * after layout, and the editor's progress bar picks up a busy state only after a pause and resume.
 * Each test idles the main looper so posted jobs run, and the shared clip list is cleared
 * afterwards.
 */
package app.task;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.video.VideoFilterFragment;
import com.camerasideas.instashot.fragment.video.VideoTransitionFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.loader2.VideoEditPresenter;

/** Jobs that the video editor's screens post to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class PostedJobsTest {

    @After
    public void tearDown() {
        // MediaClipManager is a process-wide singleton; clearing its clips keeps one test's clips
        // out of the next.
        MediaClipManager.getInstance(null).clips.clear();
    }

    @Test
    public void applyingATransitionClosesItsScreenOnceTheClickIsHandled() {
        VideoEditActivity editor = openEditor();
        VideoTransitionFragment screen = openTool(editor, VideoTransitionFragment.class);
        assertNotNull(screen);
        // Clicks the last child in the transition list; the screen is gone only after idle has run
        // the posted job.
        screen.mTransitionList.getChildAt(screen.mTransitionList.getChildCount() - 1).performClick();
        idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(VideoTransitionFragment.class.getName()));
    }

    @Test
    public void theFilterStrengthBarShowsOnceTheFilterScreenIsLaidOut() {
        VideoFilterFragment screen = openTool(openEditor(), VideoFilterFragment.class);
        assertEquals(View.VISIBLE, screen.mAdjustSeekBar.getVisibility());
    }

    @Test
    public void theEditorCatchesUpWithItsStateWhenItShowsAgain() {
        openEditor();
        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class).setup();
        idle();
        VideoEditActivity editor = controller.get();
        VideoEditPresenter presenter = (VideoEditPresenter) editor.presenter;
        // With pending cleared, the bar stays GONE after setBusy(true) until the activity is
        // paused and resumed.
        presenter.pending = false;
        presenter.setBusy(true);
        assertEquals(View.GONE, editor.mProgressBar.getVisibility());
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, editor.mProgressBar.getVisibility());
    }
}
