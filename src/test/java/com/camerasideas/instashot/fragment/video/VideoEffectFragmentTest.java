/*
 * Robolectric tests that open the video editor, open the effect tool and tap the sixth effect
 * tile, then inspect what the preview renderer's effect filter holds. The first test adds a second
 * clip and lets the main looper run for five seconds so the preview can push times into the
 * filter. It then reads the start, end and frame times and samples the overlay bitmap. The second
 * test empties the shared image cache, waits for presets, taps the tile and polls from the test
 * thread until both images the preset names are cached. Both depend on shared singletons: the clip
 * manager, the image cache and the preset repository.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.idleUntil;
import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.common.MediaClipManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import app.gpu.filter.RetroVHSFilter;
import app.media.MediaClip;
import app.render.GeometryUtils;
import texture.ImageCache;
import texture.PresetRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEffectFragmentTest {

    @Test
    public void vhsEffectRunsOverTheClipAndDrawsItsOverlay() {
        VideoEditActivity activity = openEditor();
        // Fixing the preview size makes the overlay 750 wide, so the pixel boxes checked below
        // land where the text is drawn.
        activity.mPreviewRenderer.setSize(750, 1334);
        // A next clip: the effect's preview ends on the clip's own last frame, not on that clip's first.
        MediaClip next = new MediaClip();
        // Clip times are microseconds, so 4_000_000 is 4 s.
        next.endTime = 4_000_000L;
        // Index 1 places the new clip after the clip the editor opened with.
        MediaClipManager.getInstance(null).add(1, next);
        VideoEffectFragment fragment = openTool(activity, VideoEffectFragment.class);
        // The sixth effect of the library is "VHS".
        fragment.itemViews.get(5).performClick();
        // Advancing the main looper's clock five seconds runs the posted preview work; without it
        // the filter would hold no times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The cast itself checks that the tapped tile installed this filter class, since any other
        // class throws ClassCastException.
        RetroVHSFilter effect = (RetroVHSFilter) activity.mPreviewRenderer.shaderFilter.filter.effectFilter;
        // The chain pushed the effect's start and end (the clip's, in seconds) and the last frame's time.
        assertEquals(0f, effect.mStartTime, 0f);
        assertEquals(4f, effect.mEndTime, 0f);
        // The frame time is computed rather than copied, hence the small tolerance.
        assertEquals(4f, effect.getFrameTime(), 1e-4f);
        // At 750x1334 the overlay scale is 2.6: "TBC" is written in white from (52, 156) upwards.
        Bitmap overlay = effect.overlay.canvasRenderer.bitmap;
        assertEquals(750, overlay.getWidth());
        boolean white = false;
        // Scans the box x 52..99, y 120..155, just above the 156 baseline; OR-ing keeps the result
        // true once any pixel is pure white.
        for (int x = 52; x < 100; x++) {
            for (int y = 120; y < 156; y++) {
                white |= overlay.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(white);
        // The centre of a 750x1334 frame must be fully transparent, so the overlay leaves the
        // middle of the picture alone.
        assertEquals(0, Color.alpha(overlay.getPixel(375, 667)));
    }

    @Test
    public void pickedEffectHasTheImagesItsPresetNamesLoadedAhead() throws InterruptedException {
        // The instance can still be null before anything has used the cache; clearing it means any
        // entry found later comes from this tap.
        if (ImageCache.instance != null) {
            ImageCache.instance.cache.clear();
        }
        VideoEditActivity activity = openEditor();
        VideoEffectFragment fragment = openTool(activity, VideoEffectFragment.class);
        // The tap needs the preset's image names, so this waits until the repository has loaded
        // presets.
        idleUntil(() -> !PresetRepository.instance.presets.isEmpty());
        fragment.itemViews.get(5).performClick();
        // Waits without running the main thread, so the preview draws nothing meanwhile.
        String rect = GeometryUtils.drawableUri(activity, "vhs_film_rect").toString();
        String triangle = GeometryUtils.drawableUri(activity, "vhs_film_triangle").toString();
        // Polls up to 1000 times at 10 ms, about 10 s, stopping once the cache exists and holds
        // both URIs; a timeout shows up in the asserts below.
        for (int i = 0; i < 1000 && (ImageCache.instance == null || ImageCache.instance.cache.get(rect) == null
                || ImageCache.instance.cache.get(triangle) == null); i++) {
            Thread.sleep(10);
        }

        assertNotNull(ImageCache.instance.cache.get(rect));
        assertNotNull(ImageCache.instance.cache.get(triangle));
        // The log line shows the images arrived through the pre-cache path and not through a draw.
        assertTrue(ShadowLog.getLogsForTag("ResourceInfoLoader").stream().anyMatch(log -> log.msg.equals("pre cache image started")));
    }
}
