/*
 * Opens the video editor from scratch and checks the preset loaders it starts and the panels
 * opened from its tool buttons: outline and mask lists, colour board, sticker animation preview,
 * cut seek bar, text input and audio clip menu. @Before empties the clip lists of MediaClipManager
 * and AudioClipManager, so each test starts with no clips, and a test that needs clips adds them
 * before its openEditor call. Loader and panel content arrives asynchronously, so tests wait with
 * Waits.until or step the main looper before asserting.
 */
package com.camerasideas.instashot.fragment.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camerasideas.instashot.MainActivity;
import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.Waits;
import com.camerasideas.instashot.common.AudioClipInfo;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.fragment.common.ColorBoardFragment;
import com.camerasideas.instashot.fragment.video.animation.StickerAnimationFragment;

import org.junit.Before;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.loader2.ColorInfoLoader;
import app.loader2.CurvePresetInfoLoader;
import app.loader2.MaskItemLoader;
import app.loader2.OutlineLoader;
import app.loader.TextItem;
import app.media.MediaClip;
import com.camerasideas.instashot.common.ItemManager;
import app.nav.FragmentHelper;
import filter.GpuFilterBase;

@RunWith(RobolectricTestRunner.class)
public class ToolPanelsTest {

    @Before
    public void clearProject() {
        MediaClipManager.getInstance(null).clips.clear();
        AudioClipManager.getInstance(null).clips.clear();
    }

    private VideoEditActivity openEditor() {
        // Grants MainActivity's permission list first, then builds the activity through its full
        // setup lifecycle and drains the main looper so tasks posted during start have run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainActivity.PERMISSIONS);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String state(PresetListFragment fragment) {
        // The state label's text, such as Loaded, tells how far a preset list's load has got.
        return fragment.mStateView.getText().toString();
    }

    @Test
    public void editorStartReadsThePresetsItsPanelsShow() {
        openEditor();
        // Waits on all four loaders, as each finishes on its own; the colour loader counts as done
        // once its cache has entries.
        Waits.until(() -> CurvePresetInfoLoader.INSTANCE.isCompleted() && OutlineLoader.INSTANCE.isCompleted()
                && MaskItemLoader.instance.isCompleted() && !ColorInfoLoader.INSTANCE.cache.isEmpty());
        // Curve preset 1 is Contrast and the mask loader holds six shapes.
        assertEquals("Contrast", CurvePresetInfoLoader.INSTANCE.items.get(1));
        assertEquals(6, MaskItemLoader.instance.items.size());
        // Cache entry 0 holds solid colours and entry 1 gradients, as their arrays show: one value
        // per solid, three for the gradient at index 2.
        GpuFilterBase solid = (GpuFilterBase) ColorInfoLoader.INSTANCE.cache.get(0);
        GpuFilterBase gradient = (GpuFilterBase) ColorInfoLoader.INSTANCE.cache.get(1);
        assertArrayEquals(new int[]{0xFFFFFFFF}, solid.colors.get(0));
        assertArrayEquals(new int[]{0xFF9C27B0, 0xFFE91E63, 0xFFFFEB3B}, gradient.colors.get(2));
    }

    @Test
    public void listPanelsShowTheirPresetsAndWhereTheLoadStands() {
        VideoEditActivity activity = openEditor();
        activity.findViewById(R.id.btn_outline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OutlineStyleFragment is looked up and cast to PresetListFragment, whose state label and
        // adapter the test reads.
        PresetListFragment outlines = (PresetListFragment) FragmentHelper.findFragment(activity, OutlineStyleFragment.class);
        Waits.until(() -> "Loaded".equals(state(outlines)));
        assertEquals(5, outlines.mAdapter.getItemCount());
        // Pops the outline panel at once so the mask panel opens on its own.
        activity.getSupportFragmentManager().popBackStackImmediate();

        activity.findViewById(R.id.btn_mask).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PresetListFragment masks = (PresetListFragment) FragmentHelper.findFragment(activity, MaskShapeFragment.class);
        Waits.until(() -> "Loaded".equals(state(masks)));
        assertEquals("Heart", masks.mAdapter.getItem(3));
    }

    @Test
    public void colorBoardListsThePresetGroupsAndKeepsThePick() {
        VideoEditActivity activity = openEditor();
        activity.findViewById(R.id.btn_color).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorBoardFragment board = (ColorBoardFragment) FragmentHelper.findFragment(activity, ColorBoardFragment.class);
        // The three groups and a non-empty state text must both be present before the summary is
        // read.
        Waits.until(() -> board.mAdapter.getItemCount() == 3 && board.mStateView.getText().length() > 0);
        assertEquals("11 colours, 3 gradients", board.mStateView.getText().toString());
        assertEquals(0, board.mAdapter.selectedPosition);
        RecyclerView list = board.mRecyclerView;
        // Tapping row 1's name moves the adapter selection from 0 to 1 and marks the row selected.
        list.getChildAt(1).findViewById(R.id.preset_name).performClick();
        assertEquals(1, board.mAdapter.selectedPosition);
        assertEquals("Gradient", ((TextView) list.getChildAt(1).findViewById(R.id.preset_name)).getText().toString());
        assertTrue(list.getChildAt(1).isSelected());
    }

    @Test
    public void animationPanelPlaysInOutAndLoopOnThePreview() {
        VideoEditActivity activity = openEditor();
        activity.findViewById(R.id.btn_animation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StickerAnimationFragment panel = (StickerAnimationFragment) FragmentHelper.findFragment(activity, StickerAnimationFragment.class);
        // Out fades the preview to alpha 0 within 600 ms, and in brings it back to 1.
        panel.getView().findViewById(R.id.btn_animation_out).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0f, panel.mPreviewView.getAlpha(), 0.01f);
        panel.getView().findViewById(R.id.btn_animation_in).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, panel.mPreviewView.getAlpha(), 0.01f);
        // The loop shows the letters one by one and takes them away again.
        panel.getView().findViewById(R.id.btn_animation_loop).performClick();
        // After 1100 ms of loop the preview text is empty and the item shows no parts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("", panel.mPreviewView.getText().toString());
        assertEquals(0, panel.mPresenter.item.visibleParts);
    }

    @Test
    public void cutSeekBarRetrievesItsCellsAndCutsAtThePickedPoint() {
        // An 8 s clip and a 2 s one go in before the editor opens, with the first selected.
        MediaClip clip = new MediaClip();
        clip.endTime = 8_000_000L;
        MediaClip next = new MediaClip();
        next.endTime = 2_000_000L;
        MediaClipManager clips = MediaClipManager.getInstance(null);
        clips.add(0, clip);
        clips.add(1, next);
        clips.selectedIndex = 0;
        VideoEditActivity activity = openEditor();
        activity.findViewById(R.id.btn_cut).performClick();
        // Main-thread tasks run one at a time, so the progress bar is caught while the cells are worked out.
        boolean progressShown = false;
        // Runs main-looper tasks one at a time, up to 1000, checking after each for the cut panel
        // with its progress bar shown; the cap ends the loop if it never appears.
        for (int i = 0; i < 1000 && !progressShown; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            VideoCutSectionFragment shown = (VideoCutSectionFragment) FragmentHelper.findFragment(activity, VideoCutSectionFragment.class);
            progressShown = shown != null && shown.mProgressBar != null && shown.mProgressBar.getVisibility() == View.VISIBLE;
        }
        assertTrue(progressShown);
        VideoCutSectionFragment cut = (VideoCutSectionFragment) FragmentHelper.findFragment(activity, VideoCutSectionFragment.class);
        // Apply turns enabled once the cells are ready, and the progress bar is gone by then.
        Waits.until(() -> cut.mBtnApply.isEnabled());
        assertEquals(View.GONE, cut.mProgressBar.getVisibility());
        // Cell 5 holds the time 4 000 000, that is 4 s.
        assertEquals(Long.valueOf(4_000_000L), cut.mSeekBar.mAdapter.getData().get(5));
        float width = cut.mSeekBar.getWidth();
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at a quarter of the bar's width picks the cut point; after 300 ms the
        // thumb's left edge sits there within 1 px.
        cut.mSeekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, width / 4, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(width / 4, cut.mSeekBar.thumb.bounds.left, 1f);
        // Worked: a quarter of 8 s is 2 s, so the clip starts at 2 000 000 and runs 6 s; the next
        // clip then starts at 6 s and the total is 6 + 2 = 8 s.
        cut.mBtnApply.performClick();
        // The clips are laid out again: the next clip starts where the shorter clip ends.
        assertEquals(List.of(2_000_000L, 6_000_000L, 8_000_000L), List.of(clip.startTime, next.timelineStart, clips.totalDuration));
    }

    @Test
    public void textPanelLetsBlankTextNotBeAppliedAndPutsTheTypedTextOnTheNewTextItem() {
        VideoEditActivity activity = openEditor();
        // The text tool is found by the tag holding VideoTextFragment's class name; btn_text then
        // opens the input panel.
        activity.getWindow().getDecorView().findViewWithTag(VideoTextFragment.class.getName()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextInputFragment panel = (TextInputFragment) FragmentHelper.findFragment(activity, TextInputFragment.class);
        // Whitespace-only text leaves Apply disabled; typed text enables it and reaches the
        // presenter.
        panel.mEditText.setText("   ");
        assertFalse(panel.mBtnApply.isEnabled());
        panel.mEditText.setText("Hello");
        assertTrue(panel.mBtnApply.isEnabled());
        assertEquals("Hello", panel.mPresenter.text);
        panel.mBtnApply.performClick();
        // Apply adds a text item that becomes ItemManager's selection, carrying the typed text and
        // a positive size.
        TextItem item = (TextItem) ItemManager.getInstance(null).selectedItem;
        assertEquals("Hello", item.text);
        assertTrue(item.textSize > 0);
    }

    @Test
    public void audioClipMenuEditsThePickedClipAndClearsTheSelection() {
        // Two audio clips, Song at 0 and Voice at 1, are in the project before the editor opens.
        for (String name : new String[]{"Song", "Voice"}) {
            AudioClipInfo clip = new AudioClipInfo();
            clip.name = name;
            AudioClipManager.getInstance(null).clips.add(clip);
        }
        VideoEditActivity activity = openEditor();
        activity.findViewById(R.id.btn_audio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AudioTrackFragment panel = (AudioTrackFragment) FragmentHelper.findFragment(activity, AudioTrackFragment.class);
        assertEquals(android.view.View.GONE, panel.mMenu.getVisibility());
        // Tapping row 1 selects Voice and shows the clip menu.
        panel.mClipList.getChildAt(1).performClick();
        assertEquals(android.view.View.VISIBLE, panel.mMenu.getVisibility());
        // The menu waits until the player has the clip.
        Waits.until(() -> panel.mMenu.getChildAt(1).isEnabled());
        assertTrue(app.loader2.PlayerController.getInstance().audioClips.contains(AudioClipManager.getInstance(null).getClip(1)));
        // Menu action 1 adds a Voice entry at index 2 that the player also holds, clears the
        // selection to -1 and hides the menu.
        panel.mMenu.getChildAt(1).performClick();
        assertEquals(3, panel.mAdapter.getItemCount());
        assertEquals("Voice", panel.mAdapter.getItem(2));
        assertTrue(app.loader2.PlayerController.getInstance().audioClips.contains(AudioClipManager.getInstance(null).getClip(2)));
        assertEquals(-1, panel.mPresenter.selectedIndex);
        assertEquals(android.view.View.GONE, panel.mMenu.getVisibility());
        // Deleted, the clip leaves the project and the player.
        AudioClipInfo voice = AudioClipManager.getInstance(null).getClip(1);
        // Row 1 is selected again; menu action 0, once enabled, deletes it.
        panel.mClipList.getChildAt(1).performClick();
        Waits.until(() -> panel.mMenu.getChildAt(0).isEnabled());
        panel.mMenu.getChildAt(0).performClick();
        assertFalse(AudioClipManager.getInstance(null).clips.contains(voice) || app.loader2.PlayerController.getInstance().audioClips.contains(voice));
    }
}
