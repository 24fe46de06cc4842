/*
 * Robolectric tests of the doodle screen, run in native graphics mode so that strokes are really
 * drawn. A stroke is sent as raw touch events, apply is pressed, and the test waits until the
 * screen closes. The result is then read from the ItemManager singleton, which each test clears
 * first.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.ItemManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.loader.StickerItem;
import app.nav.FragmentHelper;

/** The video editor's doodle screen: drawn within the preview's size, applied as a sticker over the video. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDoodleFragmentTest {

    /**
     * Builds a single-pointer event with meta state 0 and equal down and event times, and
     * dispatches it straight to the view, skipping the window.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Applying finishes in the background, so the test waits until the doodle screen has been
     * removed.
     */
    static void applyAndWait(VideoEditActivity editor, VideoDoodleFragment doodle) throws InterruptedException {
        doodle.getView().findViewById(R.id.btn_apply).performClick();
        idleUntil(() -> FragmentHelper.findFragment(editor, VideoDoodleFragment.class) == null);
        assertNull(FragmentHelper.findFragment(editor, VideoDoodleFragment.class));
    }

    @Test
    public void aStrokeBecomesAStickerOnThePreviewWhereItWasDrawn() throws Exception {
        VideoEditActivity editor = openEditor();
        // Cleared so that the sticker made by this test sits at index 0.
        ItemManager.getInstance(editor).items.clear();
        VideoDoodleFragment doodle = openTool(editor, VideoDoodleFragment.class);
        View preview = editor.findViewById(R.id.item_view);
        // The stroke reaches x = 100, so the preview must be wider than that.
        assertTrue(preview.getWidth() > 120);
        // The doodle area matches the preview's full size.
        assertEquals(new Rect(0, 0, preview.getWidth(), preview.getHeight()), doodle.mDoodleView.renderRect);
        touch(doodle.mDoodleView, MotionEvent.ACTION_DOWN, 40, 60);
        touch(doodle.mDoodleView, MotionEvent.ACTION_MOVE, 100, 60);
        // The points (40,60), (100,60) and (100,100) span x 40–100 and y 60–100, giving a centre
        // of (70,80).
        touch(doodle.mDoodleView, MotionEvent.ACTION_UP, 100, 100);
        applyAndWait(editor, doodle);

        StickerItem sticker = (StickerItem) ItemManager.getInstance(editor).items.get(0);
        assertEquals(70, sticker.getCenter()[0], 8);
        assertEquals(80, sticker.getCenter()[1], 8);
        // The sticker takes the preview's width, not the width of the stroke.
        assertEquals(preview.getWidth(), sticker.width);
    }

    @Test
    public void anEmptyDoodleClosesWithNoStickerAndNoComplaint() throws Exception {
        VideoEditActivity editor = openEditor();
        ItemManager.getInstance(editor).items.clear();
        VideoDoodleFragment doodle = openTool(editor, VideoDoodleFragment.class);
        applyAndWait(editor, doodle);
        assertTrue(ItemManager.getInstance(editor).items.isEmpty());
        // An empty doodle closes quietly: no toast, no presenter log and the progress bar hidden.
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowLog.getLogsForTag("VideoDoodlePresenter").isEmpty());
        assertEquals(View.GONE, doodle.mProgressBar.getVisibility());
    }
}
