package com.camerasideas.instashot.fragment.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camerasideas.instashot.R;
import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.gpu.filter.RetroVHSFilter;
import app.media.MediaClip;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEffectFragmentTest {

    @Test
    public void vhsEffectRunsOverTheClipAndDrawsItsOverlay() {
        List<MediaClip> clips = MediaClipManager.getInstance(null).clips;
        clips.clear();
        MediaClip clip = new MediaClip();
        clip.endTime = 2_000_000;
        clips.add(clip);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class).setup().get();
        activity.mPreviewRenderer.setSize(750, 1334);
        activity.findViewById(R.id.btn_effect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = activity.findViewById(R.id.effect_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals("ISRetroVHSMTIFilter")) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("ISRetroVHSMTIFilter", clip.effectProperty.getClassName());
        RetroVHSFilter effect = (RetroVHSFilter) activity.mPreviewRenderer.shaderFilter.filter.effectFilter;
        // The chain pushed the effect's start and end and the last frame's time.
        assertEquals(0f, effect.mStartTime, 0f);
        assertEquals(2f, effect.mEndTime, 0f);
        assertEquals(2f, effect.getFrameTime(), 1e-4f);
        // At 750x1334 the overlay scale is 2.6: "TBC" is written in white from (52, 156) upwards.
        Bitmap overlay = effect.overlay.canvasRenderer.bitmap;
        assertEquals(750, overlay.getWidth());
        boolean white = false;
        for (int x = 52; x < 100; x++) {
            for (int y = 120; y < 156; y++) {
                white |= overlay.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(white);
        assertEquals(0, Color.alpha(overlay.getPixel(375, 667)));
    }
}
