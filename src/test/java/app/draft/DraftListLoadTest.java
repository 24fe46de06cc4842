/*
 * Reads video draft profiles the way the drafts screen does. One test writes two profiles whose
 * content holds two clips, one of them marked true for the key k_cloud. Through the list adapter
 * it checks that each profile's name and key are parsed, and that the cloud flag comes from the
 * clip matching the key. The other test writes five empty profiles with rising modification times.
 * It checks that ThumbnailDraftLoader posts twice, first the newest three and then all five, both
 * starting from the newest.
 */
package app.draft;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.draft.model.DraftInfo;
import app.draft.model.ImageDraft;
import drafts.ThumbnailDraftLoader;

/** The video drafts list as the drafts screen reads it: newest three first, then all, each profile parsed. */
@RunWith(RobolectricTestRunner.class)
public class DraftListLoadTest {
    final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void draftsScreenReadsEachProfileAndTheCloudFlagOfItsKey() throws Exception {
        File folder = new File(context.getFilesDir(), ".video_draft");
        // The clips are escaped twice: once for the Java literal, and once because they sit inside
        // the content json string. The second clip's VFI_1 equals the key, and its VFI_20 is true.
        String clips = "[{\\\"MCI_1\\\":{\\\"VFI_1\\\":\\\"other\\\",\\\"VFI_20\\\":false}},"
                + "{\\\"MCI_1\\\":{\\\"VFI_1\\\":\\\"k_cloud\\\",\\\"VFI_20\\\":true}}]";
        DraftScreensTest.write(folder, "Draft_a.profile", "{\"name\":\"Cloud\",\"key\":\"k_cloud\",\"content\":{\"json\":\"" + clips + "\"}}", 2_000L);
        DraftScreensTest.write(folder, "Draft_b.profile", "{\"name\":\"Local\",\"key\":\"k\",\"content\":{\"json\":\"" + clips + "\"}}", 1_000L);
        RecyclerView list = (RecyclerView) new DraftScreensTest().openDrafts(new com.camerasideas.instashot.MainActivity[1])
                .findViewById(R.id.all_draft_list);
        DraftScreensTest.waitFor(() -> list.getChildCount() == 2);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Draft_a has the later time, 2000 against 1000, so it is row 0.
        DraftInfo cloud = (DraftInfo) adapter.getItem(0);
        DraftInfo local = (DraftInfo) adapter.getItem(1);
        assertEquals("Cloud", ((ImageDraft) cloud.config).name);
        assertEquals("k_cloud", cloud.key);
        assertEquals(Boolean.TRUE, cloud.cloudFlag);
        // Only keys ending in "cloud" are looked up.
        assertEquals(null, local.cloudFlag);
    }

    @Test
    public void theFirstThreeDraftsArePostedBeforeTheWholeList() throws Exception {
        File folder = new File(context.getFilesDir(), ".video_draft");
        for (int i = 0; i < 5; i++) {
            // Times run from 1000 to 5000, so Draft_4 is the newest and Draft_0 the oldest.
            DraftScreensTest.write(folder, "Draft_" + i + ".profile", "{}", 1_000L * (i + 1));
        }
        List<String> posts = new ArrayList<>();
        // Each post is written as its size, whether it is complete, and the file name of its first
        // draft, so one string checks order, count and content.
        new ThumbnailDraftLoader(context).load((drafts, complete) -> posts.add(drafts.size() + (complete ? " all from " : " first from ")
                + new File(((DraftInfo) drafts.get(0)).path).getName()));
        DraftScreensTest.waitFor(() -> posts.size() == 2);
        assertEquals("[3 first from Draft_4.profile, 5 all from Draft_4.profile]", posts.toString());
    }
}
