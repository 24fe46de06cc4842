/*
 * Robolectric test of how the video filter screen saves picked filters in preferences, newest
 * first and without repeats, and reads them back on the next open.
 */
package app.dispatch3;

import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import com.camerasideas.instashot.fragment.video.VideoFilterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.task2.ResourceHelper;
import model.FilterItem;

/** Filters picked in the video filter screen are saved first among its states. */
@RunWith(RobolectricTestRunner.class)
public class FilterStateTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the list saved as JSON under FilterStateJson1, parsed with the loader's own Gson; an
     * empty list when nothing is saved.
     */
    List<FilterItem> saved() {
        String json = ResourceHelper.getPreferences(context).getString("FilterStateJson1", "[]");
        return FilterInfoLoader.instance.gson.fromJson(json, new FilterListTypeToken().getType());
    }

    @Test
    public void pickedFiltersAreSavedMostRecentFirstAcrossOpens() throws Exception {
        FilterInfoLoader.Snapshot states = FilterInfoLoader.instance.snapshot;
        // Clearing the shared snapshot lets the wait below see the screen fill it again.
        states.infoList.clear();
        states.stateList.clear();
        VideoFilterFragment screen = openTool(openEditor(), VideoFilterFragment.class);
        idleUntil(() -> !states.infoList.isEmpty());
        ViewGroup list = screen.mFilterList;
        list.getChildAt(1).performClick();
        idleUntil(() -> saved().size() == 1);
        list.getChildAt(2).performClick();
        idleUntil(() -> saved().size() == 2);
        // Picking 101, then 102, then 101 again gives [101, 102]: a repeat pick moves to the front
        // and the size stays 2.
        list.getChildAt(1).performClick();
        idleUntil(() -> saved().get(0).id == 101);
        assertEquals(101, saved().get(0).id);
        assertEquals(102, saved().get(1).id);
        assertEquals(2, saved().size());

        // A new screen reads the saved states back before its first pick.
        states.infoList.clear();
        states.stateList.clear();
        VideoFilterFragment again = openTool(openEditor(), VideoFilterFragment.class);
        idleUntil(() -> !states.infoList.isEmpty());
        // Both saved states are back in the snapshot before any pick.
        assertEquals(2, states.stateList.size());
        // A third filter, id 0, goes in front of the two saved ones.
        again.mFilterList.getChildAt(0).performClick();
        idleUntil(() -> saved().size() == 3);
        assertEquals(0, saved().get(0).id);
    }
}
