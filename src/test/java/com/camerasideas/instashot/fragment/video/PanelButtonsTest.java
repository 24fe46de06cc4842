/*
 * Opens the video editor and opens the swap or blend panel through the shared screen helpers. It
 * taps the panel's close or apply button, then checks that the panel's fragment, looked up by its
 * class name as tag, is gone from the activity's fragment manager.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertNull;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The buttons that close the video editor's panels. */
@RunWith(RobolectricTestRunner.class)
public class PanelButtonsTest {

    @Test
    public void swapScreenClosesWithItsCloseButton() {
        VideoEditActivity activity = openEditor();
        openTool(activity, VideoSwapFragment.class).getView().findViewById(R.id.btn_close).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(VideoSwapFragment.class.getName()));
    }

    @Test
    public void blendScreenClosesOnceApplied() {
        VideoEditActivity activity = openEditor();
        // Apply, not close, is the button that dismisses the blend panel here.
        openTool(activity, PipBlendFragment.class).getView().findViewById(R.id.btn_apply).performClick();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(PipBlendFragment.class.getName()));
    }
}
