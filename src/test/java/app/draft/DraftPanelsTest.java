package app.draft;

import static app.draft.DraftScreensTest.list;
import static app.draft.DraftScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The panels of the drafts screen: all drafts sliding in and out, the draft menu's cancel. */
@RunWith(RobolectricTestRunner.class)
public class DraftPanelsTest {
    final DraftScreensTest drafts = new DraftScreensTest();

    @Test
    public void allVideoDraftsSlideAwayOnCloseAndBackOnTheirCount() throws Exception {
        drafts.videoDraft("Draft_a.profile", "Beach", 1_000_000L);
        View screen = drafts.openDrafts(new MainActivity[1]);
        View all = list(screen, R.id.all_draft_list);
        waitFor(() -> ((android.view.ViewGroup) all).getChildCount() == 1);
        screen.findViewById(R.id.btn_close_all_drafts).performClick();
        // The list goes down by the height of the drafts panel it lies in.
        assertEquals(((View) all.getParent().getParent()).getHeight(), all.getTranslationY(), 0f);

        TextView summary = screen.findViewById(R.id.draft_summary);
        String count = summary.getText().toString();
        summary.setText("");
        summary.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0f, all.getTranslationY(), 0f);
        // Once in, the drafts it holds are listed again, their count with them.
        assertEquals(count, summary.getText().toString());
    }

    @Test
    public void photoDraftMenuClosesOnCancel() throws Exception {
        drafts.photoDraft("Draft_c.profile", "Portrait", 1_000_000L);
        View screen = drafts.openDrafts(new MainActivity[1]);
        screen.findViewById(R.id.btn_photo_draft).performClick();
        waitFor(() -> list(screen, R.id.all_draft_list).getChildCount() == 1);
        DraftScreensTest.menu(screen, 0, R.id.btn_close_draft_menu);
        assertEquals(View.GONE, screen.findViewById(R.id.draft_edit_layout).getVisibility());
    }
}
