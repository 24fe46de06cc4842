/*
 * Robolectric tests of the help screen opened from the editor. openHelp asks Navigator to open
 * help at a named topic, idles, then finds the wrapper fragment by its class-name tag and the
 * topic list fragment inside its help_container. Topics load off the main thread, so the tests
 * poll with idleUntil before reading the adapter, then check which topic is expanded and selected
 * and how many topics show with the pro flag off and on.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.nav.Navigator;
import app.task2.ResourceHelper;

/** The help topics, read from the app's help list and opened at a named one. */
@RunWith(RobolectricTestRunner.class)
public class HelpTopicsTest {

    private static VideoHelpFragment openHelp(VideoEditActivity editor) {
        // Opens help at the named topic key; the idle below runs the fragment transaction.
        Navigator.openHelp(editor, "help_pip_chroma_title", true);
        shadowOf(Looper.getMainLooper()).idle();
        HelpWrapperFragment help = (HelpWrapperFragment) editor.getSupportFragmentManager().findFragmentByTag(HelpWrapperFragment.class.getName());
        // The topic list is a child fragment of the wrapper, so it is found in the wrapper's child
        // manager.
        return (VideoHelpFragment) help.getChildFragmentManager().findFragmentById(R.id.help_container);
    }

    @Test
    public void helpOpensAtTheNamedTopic() throws InterruptedException {
        VideoHelpFragment topics = openHelp(openEditor());
        // The adapter starts with -1, nothing expanded, until the list has loaded.
        idleUntil(() -> topics.helpAdapter.expandedPosition != -1);
        // The named topic is the third entry.
        assertEquals(2, topics.helpAdapter.expandedPosition);
        // 300 ms more of looper time lets the list select the expanded row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(topics.mHelpList.getChildAt(2).isSelected());
    }

    @Test
    public void proTopicsShowOnlyWhenTurnedOn() throws InterruptedException {
        VideoEditActivity editor = openEditor();
        VideoHelpFragment topics = openHelp(editor);
        idleUntil(() -> topics.helpAdapter.getData().size() > 0);
        // With the pro flag unset, three topics are listed.
        assertEquals(3, topics.helpAdapter.getData().size());

        // Turning the flag on and opening help again shows one more topic.
        ResourceHelper.putBoolean(editor, "is_pro_help_show", true);
        VideoHelpFragment all = openHelp(editor);
        idleUntil(() -> all.helpAdapter.getData().size() > 0);
        assertEquals(4, all.helpAdapter.getData().size());
    }
}
