/*
 * Opens the mosaic tool, taps a mode tile and a shape tile, and checks that the selected clip's
 * mask property and the preview's mosaic filter both reflect the choice. The filter must share the
 * clip's property object and carry an uploaded mask texture made from the shape drawable.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.MediaClip;
import mosaic.BlurMosaicFilter;

@RunWith(RobolectricTestRunner.class)
public class VideoMosaicFragmentTest {

    @Test
    public void blurOverAHeartIsAppliedToTheClip() {
        VideoEditActivity activity = openEditor();
        VideoMosaicFragment fragment = openTool(activity, VideoMosaicFragment.class);
        // Child indexes map straight to stored values: the fourth mode tile gives mode 3 and the
        // third shape tile gives type 2.
        fragment.mModeList.getChildAt(3).performClick();
        fragment.mShapeList.getChildAt(2).performClick();

        // The panel writes to the clip the shared manager marks as selected.
        MediaClip clip = MediaClipManager.getInstance(null).getSelectedClip();
        assertEquals(3, clip.maskProperty.mode);
        assertEquals(2, clip.maskProperty.type);
        assertTrue(activity.mPreviewRenderer.mosaicFilter instanceof BlurMosaicFilter);
        // Same instance, not a copy, so later edits to the clip's mask reach the filter without
        // another push.
        assertSame(clip.maskProperty, activity.mPreviewRenderer.mosaicFilter.params);
        // The heart drawable became the mask texture (a 32 x 32 placeholder).
        assertEquals(32, activity.mPreviewRenderer.mosaicFilter.mosaicBitmap.width);
        // The mask bitmap must have been given a texture id rather than left at -1.
        assertNotEquals(-1, activity.mPreviewRenderer.mosaicFilter.mosaicBitmap.texId);
    }
}
