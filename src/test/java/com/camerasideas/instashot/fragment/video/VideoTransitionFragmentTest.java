/*
 * Robolectric tests of the transition panel on a two-clip project, with the GL upload and
 * float-uniform calls shadowed so bitmaps and uniform values can be inspected. Each test starts
 * from the before-method: upload list cleared, no pack manager kept, editor open with a 3 s second
 * clip, panel shown. pick() taps a transition by its name in the transition_names array and lets
 * the preview run. The tests cover the stored transition id and filter, the Fade curve's uniforms,
 * the sound placed at the transition start, pack download failure and success against a local
 * asset server, the duration bar, and the film mask.
 */
package com.camerasideas.instashot.fragment.video;

import static com.camerasideas.instashot.EditorScreens.openEditor;
import static com.camerasideas.instashot.EditorScreens.openTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Looper;

import com.camerasideas.instashot.VideoEditActivity;
import com.camerasideas.instashot.Waits;
import com.camerasideas.instashot.common.AudioClipManager;
import com.camerasideas.instashot.common.MediaClipManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.gpu.filter.AssetPackManager;
import assetserver.AssetServer;
import texture.UriTexture;

import app.media.MediaClip;
import app.render.FrameBufferCache;
import transition.BlurFlashFilter;
import transition.FadeTransitionFilter;
import transition.PaperFilter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {VideoTransitionFragmentTest.UploadedBitmaps.class, VideoTransitionFragmentTest.Uniforms.class})
public class VideoTransitionFragmentTest {
    // Set afresh before each test by openPanel.
    private VideoEditActivity activity;
    private VideoTransitionFragment panel;

    /** Keeps a copy of each bitmap uploaded as a texture (the GL driver is not here). */
    @Implements(GLUtils.class)
    public static class UploadedBitmaps {
        /**
         * Static, so it outlives a test; openPanel clears it, but the Uniforms list is cleared
         * only where a test needs it.
         */
        static final List<Bitmap> uploads = new ArrayList<>();

        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // The copy keeps the pixels even if the caller recycles or reuses the bitmap after
            // uploading.
            uploads.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }

    /** Keeps each float uniform a pass sets (the GL driver is not here). */
    @Implements(GLES20.class)
    public static class Uniforms extends ShadowGLES20 {
        static final List<Float> values = new ArrayList<>();

        @Implementation
        protected static void glUniform1f(int location, float value) {
            // Records in call order, so the list holds every float uniform from every pass drawn
            // since the last clear.
            values.add(value);
        }
    }

    @Before
    public void openPanel() {
        // Tests take the last upload as the mask, so leftovers from an earlier test must go.
        UploadedBitmaps.uploads.clear();
        // As in a fresh install: no pack kept from an earlier test.
        AssetPackManager.instance = null;
        activity = openEditor();
        MediaClip second = new MediaClip();
        // 3 s in microseconds.
        second.endTime = 3_000_000;
        // Adding at index 1 creates the boundary after clip 0 that the transitions are placed on.
        MediaClipManager.getInstance(null).add(1, second);
        panel = openTool(activity, VideoTransitionFragment.class);
    }

    // The tapped child's position is the name's index in the transition_names array, so the list
    // must keep that array's order; the two-second idle lets the preview play the window.
    private void pick(String name) {
        String[] names = activity.getResources().getStringArray(com.camerasideas.instashot.R.array.transition_names);
        panel.mTransitionList.getChildAt(Arrays.asList(names).indexOf(name)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pickedTransitionGoesOnTheBoundaryAndPlaysItsPasses() {
        pick("Fade");

        // The transition is stored on clip 0, the clip before the boundary.
        assertEquals(16, MediaClipManager.getInstance(null).getClip(0).transition);
        assertTrue(activity.mPreviewRenderer.transition instanceof FadeTransitionFilter);
        // The preview played the whole window, ending at progress 1.
        assertEquals(1f, activity.mPreviewRenderer.transition.progress, 1e-6f);
        // Both passes drew into pooled frame buffers and handed them back to the pool.
        assertTrue(((FrameBufferCache) FrameBufferCache.getInstance(activity)).lruCache.size() > 0);
    }

    @Test
    public void fadeEasesItsMixAlongItsBezierCurve() {
        pick("Fade");
        // Cleared after pick so only uniforms from the single drawFrame below are searched.
        Uniforms.values.clear();
        // A quarter into the window around the boundary at 4 s: the first curve at x = 0.5.
        activity.mPreviewRenderer.drawFrame(MediaClipManager.getInstance(null).clips, 3_750_000L, 0);
        // Each expected value only has to appear among all uniforms set during the frame, within
        // 1e-4.
        assertTrue(Uniforms.values.stream().anyMatch(v -> Math.abs(v - 0.28126f) < 1e-4f));
        assertTrue(Uniforms.values.stream().anyMatch(v -> Math.abs(v - 0.14063f) < 1e-4f));
    }

    @Test
    public void aTransitionWithASoundPutsItWhereTheTransitionStartsAndABrokenCopyIsRemoved() throws Exception {
        AudioClipManager sounds = AudioClipManager.getInstance(activity);
        // Cleared so the count of one below comes only from this test's pick.
        sounds.clips.clear();
        File copy = new File(activity.getCacheDir(), "transition_audio/whoosh.wav");
        // Gives the cached copy a 200 ms duration, which becomes the 200_000 µs cutEnd below.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(copy.getPath()), MediaMetadataRetriever.METADATA_KEY_DURATION, "200");
        pick("Slide");
        Waits.until(() -> sounds.size() == 1);
        assertEquals(copy.getPath(), sounds.getClip(0).path);
        // 3.5 s is the window start: the 4 s boundary minus half of the 1 s length.
        assertEquals(3_500_000L, sounds.getClip(0).position);
        assertEquals(200_000L, sounds.getClip(0).cutEnd);

        // A copy that fails its MD5 check is deleted; no sound is added and the failure is reported.
        Files.write(copy.toPath(), new byte[]{1});
        pick("Slide");
        Waits.until(() -> !copy.exists() && activity.mProgressBar.getVisibility() == View.GONE
                && ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("TransitionAudioAssetException=")));
        // Still one clip, the one from the first pick.
        assertEquals(1, sounds.size());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.startsWith("TransitionAudioAssetException=")));
    }

    @Test
    public void aPaperTransitionWithoutItsPackDownloadsItAndTellsWhenThatFails() {
        // Records callbacks in arrival order, so the assert checks both which events came and
        // their order.
        List<String> heard = new ArrayList<>();
        // openPanel nulled the instance, so getInstance returns a new manager and this listener
        // sees only this test's events.
        AssetPackManager.getInstance(activity).listeners.add(new AssetPackManager.AssetPackListener() {
            public void onDownloadStarted(String pack) {
                heard.add("started " + pack);
            }

            public void onPackFailed(String pack) {
                heard.add("failed " + pack);
            }

            public void onPackChanged(String pack, boolean ready) {
                heard.add("changed " + pack);
            }
        });
        pick("Paper");
        String failed = activity.getString(com.camerasideas.instashot.R.string.pack_download_failed);
        // No asset server is started in this test, so the download is expected to fail and end in
        // this toast.
        Waits.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        String pack = "com.camerasideas.instashot.transition.pager";
        // Exactly started then failed: no changed event is sent for a failed pack.
        assertEquals(Arrays.asList("started " + pack, "failed " + pack), heard);
        assertEquals(View.GONE, activity.mProgressBar.getVisibility());
    }

    @Test
    public void aServedPaperPackIsVerifiedAndUnpackedWhereThePaperTexturesAreReadAndABrokenOneIsToldAsFailed() throws Exception {
        // A temporary folder the asset server serves, laid out with the asset_packs path the
        // download asks for.
        File folder = Files.createTempDirectory("assets").toFile();
        File served = new File(folder, "asset_packs/transition_pager.zip");
        served.getParentFile().mkdirs();
        // A one-byte file stands in as the pack so the first attempt fails and is reported.
        Files.write(served.toPath(), new byte[]{1});
        String failed = activity.getString(com.camerasideas.instashot.R.string.pack_download_failed);
        String pack = "com.camerasideas.instashot.transition.pager";
        AssetPackManager packs = AssetPackManager.getInstance(activity);
        // The asset server's address is the download_base_url setting: this machine.
        try (AssetServer server = new AssetServer(folder, 8080)) {
            pick("Paper");
            Waits.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, activity.mProgressBar.getVisibility());

            // The stubs folder holds a real pack; replacing the broken file lets the second pick
            // succeed.
            Files.copy(new File("stubs/assetserver/asset_packs/transition_pager.zip").toPath(), served.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Reset so the null check after the block shows the successful attempt raised no
            // toast.
            ShadowToast.reset();
            pick("Paper");
            Waits.until(() -> packs.isPackReady(activity, pack) && activity.mProgressBar.getVisibility() == View.GONE);
        }
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        PaperFilter paper = (PaperFilter) activity.mPreviewRenderer.transition;
        // Each of the four textures must point at an existing file, which shows the pack was
        // unpacked where PaperFilter reads.
        for (UriTexture texture : Arrays.asList(paper.paperBottom1, paper.paperSize1, paper.paperBottom2, paper.paperSize2)) {
            assertTrue(texture.uri.toString(), new File(texture.uri.getPath()).isFile());
        }
    }

    @Test
    public void aTapOnTheDurationBarFlipsTheTransitionsLengthToTheOtherEnd() {
        pick("Fade");
        MediaClip first = MediaClipManager.getInstance(null).getClip(0);
        // The default length is 1 s.
        assertEquals(1_000_000L, first.transitionDuration);

        // A tap moves the bar to its other end: from the default position to 200, giving 2 s.
        panel.mDurationSeekBar.performClick();
        // Three seconds outlasts the new 2 s window, so the preview can reach progress 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(200f, panel.mDurationSeekBar.getProgress(), 0f);
        assertEquals(2_000_000L, first.transitionDuration);
        // The preview plays the boundary over the new length, ending at progress 1.
        assertEquals(1f, activity.mPreviewRenderer.transition.progress, 1e-6f);

        // Calls the callback directly, as a drag would; progress 100 gives 1.1 s and 200 gave 2 s,
        // which fits 200_000 + 9_000 µs per step.
        panel.mDurationSeekBar.callback.onProgressChanged(panel.mDurationSeekBar, 100f);
        assertEquals(1_100_000L, first.transitionDuration);
    }

    @Test
    public void filmTransitionMasksOutsideItsRoundedFrame() {
        // The name must match an entry in transition_names exactly.
        pick("Blur flash");

        assertTrue(activity.mPreviewRenderer.transition instanceof BlurFlashFilter);
        // The mask is taken as the last bitmap uploaded during the pick.
        Bitmap mask = UploadedBitmaps.uploads.get(UploadedBitmaps.uploads.size() - 1);
        // Together with the corner at (719, 1279), the mask is 720x1280.
        assertEquals(720, mask.getWidth());
        // Opaque black outside the rounded frame (corners), nothing drawn inside it.
        assertEquals(Color.BLACK, mask.getPixel(2, 2));
        assertEquals(Color.BLACK, mask.getPixel(719, 1279));
        assertEquals(0, Color.alpha(mask.getPixel(360, 640)));
    }
}
