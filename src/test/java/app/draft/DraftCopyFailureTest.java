/*
 * Writes one video draft whose item section holds a given JSON array, opens the drafts screen,
 * copies the draft through its menu, and checks how the screen ends. An item that is not an object
 * makes the copy fail: progress shows and then hides, and both the list and the .video_draft
 * folder still hold one draft. An empty object item copies to a second row. A smooth-video record
 * without the expected shape is logged under SmoothVideoInfoLoader while the copy still completes.
 */
package app.draft;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** Video drafts copied from the drafts screen the home screen opens, where a part of the copy fails. */
@RunWith(RobolectricTestRunner.class)
public class DraftCopyFailureTest {
    @Test
    public void aFailedCopyHidesTheProgressAndAddsNoDraft() throws Exception {
        DraftScreensTest drafts = new DraftScreensTest();
        // An item that is not an object makes the copy fail.
        View screen = copy(drafts, "[0]");
        View progress = screen.findViewById(R.id.progress_bar);
        // This is read right after the copy is asked for, before any looper pass, so the progress
        // must show at once.
        assertEquals(View.VISIBLE, progress.getVisibility());
        DraftScreensTest.waitFor(() -> progress.getVisibility() == View.GONE);
        assertEquals(1, DraftScreensTest.list(screen, R.id.all_draft_list).getChildCount());
        assertEquals(1, new File(drafts.context.getFilesDir(), ".video_draft").list().length);
    }

    @Test
    public void anItemWithoutAiPathsIsCopied() throws Exception {
        View screen = copy(new DraftScreensTest(), "[{}]");
        DraftScreensTest.waitFor(() -> DraftScreensTest.list(screen, R.id.all_draft_list).getChildCount() == 2);
    }

    /** Opens the drafts screen on one video draft holding the given items, and copies it. */
    static View copy(DraftScreensTest drafts, String items) throws Exception {
        // The items text is placed unescaped inside the itemConfig json string, so it must hold no
        // double quotes. Both "[0]" and "[{}]" qualify.
        DraftScreensTest.write(new File(drafts.context.getFilesDir(), ".video_draft"), "Draft_a.profile",
                "{\"name\":\"Beach\",\"itemConfig\":{\"json\":\"" + items + "\"},\"audioConfig\":{\"json\":\"[]\"}}", 1_000_000L);
        View screen = drafts.openDrafts(new MainActivity[1]);
        DraftScreensTest.waitFor(() -> DraftScreensTest.list(screen, R.id.all_draft_list).getChildCount() == 1);

        DraftScreensTest.menu(screen, 0, R.id.btn_copy_draft);
        return screen;
    }

    @Test
    public void anUnreadableSmoothRecordIsLoggedWhileTheCopyGoesOn() throws Exception {
        DraftScreensTest drafts = new DraftScreensTest();
        drafts.videoDraft("Draft_a.profile", "Beach", 1_000_000L);
        DraftScreensTest.write(drafts.context.getFilesDir(), "smooth_video_info.json", "{}", 1_000L);
        // This is a shared singleton, so its entries are cleared to keep earlier tests' records
        // out of this copy.
        app.loader2.BlendFilter.INSTANCE.getCachedEntries().clear();
        View screen = drafts.openDrafts(new MainActivity[1]);
        DraftScreensTest.waitFor(() -> DraftScreensTest.list(screen, R.id.all_draft_list).getChildCount() == 1);

        DraftScreensTest.menu(screen, 0, R.id.btn_copy_draft);
        // Both conditions are polled together, so the test does not depend on whether the log line
        // comes before or after the new row.
        DraftScreensTest.waitFor(() -> DraftScreensTest.list(screen, R.id.all_draft_list).getChildCount() == 2
                && ShadowLog.getLogsForTag("SmoothVideoInfoLoader").stream().anyMatch(l -> l.msg.startsWith("UpdateCopyDrafts task execute exception")));
    }
}
