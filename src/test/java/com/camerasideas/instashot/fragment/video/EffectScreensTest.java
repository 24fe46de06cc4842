/*
 * Robolectric tests of the clip effect screens opened through EditorScreens. One test switches a
 * group tab and checks both the list's scroll and the presenter's tab, then picks effects by
 * thumbnail and reads the selected clip's effect and the views' selection and tint. The other sets
 * an AI effect on the clip before opening, then picks by thumbnail and by title, checking that the
 * player pauses and that the preview renderer's frame effect follows the pick.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idle;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.EffectManager;
import com.camerasideas.instashot.common.MediaClipManager;

import java.util.List;

import app.loader2.PlayerController;
import app.media.MediaClip;
import model.EffectItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectScreensTest {

    @Test
    public void effectTabJumpsToGroupAndPickedEffectGoesOnTheClip() {
        VideoEffectFragment fragment = openTool(openEditor(), VideoEffectFragment.class);
        // The click goes to the tab's custom view, the view the user would touch.
        fragment.mTabLayout.getTabAt(1).getCustomView().performClick();
        idle();
        // The tab bar and the presenter both have to record the new tab.
        assertEquals(1, fragment.mTabLayout.getSelectedTabPosition());
        assertEquals(1, fragment.mPresenter.selectedTab);
        // The "Color" group starts with the fourth effect of the list.
        assertEquals(fragment.mRecyclerView.getChildAt(3).getLeft(), fragment.mRecyclerView.getScrollX());

        // A tinting effect: only its thumbnail is picked and tinted.
        fragment.itemViews.get(3).performClick();
        MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        // Compared by identity: the clip holds the adapter's own item.
        assertSame(fragment.effectAdapter.getItem(3), clip.effect.item);
        assertTrue(fragment.itemViews.get(3).isSelected());
        // Only the picked tinting thumbnail gets a colour filter; its neighbour has none.
        assertNotNull(fragment.itemViews.get(3).getColorFilter());
        assertFalse(fragment.itemViews.get(4).isSelected());
        assertNull(fragment.itemViews.get(4).getColorFilter());

        // Picking another effect moves the selection away from item 3.
        fragment.itemViews.get(0).performClick();
        assertSame(fragment.effectAdapter.getItem(0), clip.effect.item);
        assertFalse(fragment.itemViews.get(3).isSelected());
        // Item 0 has no colour filter even while picked, unlike the tinting effect at index 3.
        assertNull(fragment.itemViews.get(0).getColorFilter());
    }

    @Test
    public void aiEffectPickedByThumbnailOrTitleGoesOnThePausedClip() {
        // Read before opening, so index i of this list matches thumbnail and title i on the
        // screen.
        List<EffectItem> items = EffectManager.getInstance().getItems(EffectManager.TYPE_AI);
        VideoEditActivity activity = openEditor();
        MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        // Set before the screen opens, so it must come up with index 1 already selected.
        clip.aiEffect = items.get(1);
        VideoAIEffectFragment fragment = openTool(activity, VideoAIEffectFragment.class);
        assertTrue(fragment.imageViews.get(1).isSelected());
        assertTrue(fragment.textViews.get(1).isSelected());

        // Forced to playing, so the pick below can be seen to pause it.
        PlayerController.getInstance().playing = true;
        fragment.imageViews.get(0).performClick();
        assertFalse(PlayerController.getInstance().playing);
        assertSame(items.get(0), clip.aiEffect);
        // The preview renderer's frame effect takes the class name of the picked item.
        assertEquals(items.get(0).className, activity.mPreviewRenderer.frameAiEffect.getClassName());
        assertTrue(fragment.imageViews.get(0).isSelected());
        assertFalse(fragment.imageViews.get(1).isSelected());
        assertNotNull(fragment.imageViews.get(0).getColorFilter());

        // A tap on a title picks the same way a thumbnail does and moves the title selection.
        fragment.textViews.get(1).performClick();
        assertSame(items.get(1), clip.aiEffect);
        assertTrue(fragment.textViews.get(1).isSelected());
        assertFalse(fragment.textViews.get(0).isSelected());
    }
}
