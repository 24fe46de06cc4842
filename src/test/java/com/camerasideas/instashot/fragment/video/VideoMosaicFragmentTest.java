package com.camerasideas.instashot.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.media.MediaClip;
import mosaic.BlurMosaicFilter;

@RunWith(RobolectricTestRunner.class)
public class VideoMosaicFragmentTest {

    @Test
    public void blurOverAHeartIsAppliedToTheClip() {
        List<MediaClip> clips = MediaClipManager.getInstance(null).clips;
        clips.clear();
        MediaClip clip = new MediaClip();
        clip.endTime = 1_000_000;
        clips.add(clip);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        activity.findViewById(R.id.btn_mosaic).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((ViewGroup) activity.findViewById(R.id.mosaic_mode_list)).getChildAt(3).performClick();
        ((ViewGroup) activity.findViewById(R.id.mosaic_shape_list)).getChildAt(2).performClick();

        assertEquals(3, clip.maskProperty.mode);
        assertEquals(2, clip.maskProperty.type);
        assertTrue(activity.mPreviewRenderer.mosaicFilter instanceof BlurMosaicFilter);
        assertSame(clip.maskProperty, activity.mPreviewRenderer.mosaicFilter.params);
        // The heart drawable became the mask texture (a 32 x 32 placeholder).
        assertEquals(32, activity.mPreviewRenderer.mosaicFilter.mosaicBitmap.width);
        assertNotEquals(-1, activity.mPreviewRenderer.mosaicFilter.mosaicBitmap.texId);
    }
}
