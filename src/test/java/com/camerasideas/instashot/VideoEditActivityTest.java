/*
 * Checks that closing the video editor prunes two JSON stores in the app's files directory, each
 * listing clip copies and the drafts that own them. The test writes both stores and real files,
 * puts two of the listed copies into the project for draft "/drafts/a", then opens and closes the
 * editor. Because the clean-up is not finished when destroy returns, it polls the stores, the
 * files and the blend cache before asserting. The @Before step empties three static collections so
 * clips or cache entries left by an earlier test do not change the outcome.
 */
package com.camerasideas.instashot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.camerasideas.instashot.common.MediaClipManager;
import com.camerasideas.instashot.videoengine.VideoFileInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.loader2.BlendFilter;
import app.loader2.ListStore;
import app.media.MediaClip;
import app.task2.ResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Before
    public void clearProject() {
        // These are static instances, so without clearing them an earlier test's clips would still
        // count as in use here.
        MediaClipManager.getInstance(null).clips.clear();
        ListStore.INSTANCE.items.clear();
        BlendFilter.INSTANCE.getCachedEntries().clear();
    }

    /**
     * Writes a one-byte file, overwriting any old one; only its existence matters to the
     * assertions.
     */
    private static File file(Context context, String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), new byte[]{1});
        return file;
    }

    /**
     * Appends at index size(), after any clip already present; endTime is one second in the
     * microseconds the other tests use.
     */
    private static void addClip(String path) {
        MediaClip clip = new MediaClip();
        clip.videoFileInfo = new VideoFileInfo(path);
        clip.path = path;
        clip.endTime = 1_000_000L;
        MediaClipManager clips = MediaClipManager.getInstance(null);
        clips.add(clips.size(), clip);
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void closingTheEditorTakesTheDraftOffCopiesItsClipsNoLongerUse() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File usedReverse = file(context, "used_reverse.mp4");
        File sharedReverse = file(context, "shared_reverse.mp4");
        File oldReverse = file(context, "old_reverse.mp4");
        File usedSmooth = file(context, "used_smooth.mp4");
        File oldSmooth = file(context, "old_smooth.mp4");
        // Three reverse copies: one in the project owned by a, one owned by a and b, and one owned
        // only by a but absent from the project.
        Files.write(new File(context.getFilesDir(), "reverse_info.json").toPath(), ("["
                + "{\"path\":\"" + usedReverse + "\",\"owners\":[\"/drafts/a\"]},"
                + "{\"path\":\"" + sharedReverse + "\",\"owners\":[\"/drafts/a\",\"/drafts/b\"]},"
                + "{\"path\":\"" + oldReverse + "\",\"owners\":[\"/drafts/a\"]}]").getBytes(StandardCharsets.UTF_8));
        // Two smooth copies owned by a; only the first is added to the project below.
        Files.write(new File(context.getFilesDir(), "smooth_video_info.json").toPath(), ("["
                + "{\"draftPaths\":[\"/drafts/a\"],\"clip\":{\"fileInfo\":{\"filePath\":\"" + usedSmooth + "\"}}},"
                + "{\"draftPaths\":[\"/drafts/a\"],\"clip\":{\"fileInfo\":{\"filePath\":\"" + oldSmooth + "\"}}}]")
                .getBytes(StandardCharsets.UTF_8));
        // The editor's draft matches the owner named in both stores.
        ResourceHelper.setDraftPath(context, "/drafts/a");
        addClip(usedReverse.getPath());
        addClip(usedSmooth.getPath());

        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class).setup();
        // finish() comes first, so isFinishing() reads true through pause, stop and destroy.
        controller.get().finish();
        controller.pause().stop().destroy();
        File reverseStore = new File(context.getFilesDir(), "reverse_info.json");
        File smoothStore = new File(context.getFilesDir(), "smooth_video_info.json");
        // Up to 1000 rounds of 10 ms, about 10 s. Sleeping lets other threads progress, and idling
        // runs whatever they posted to the main looper. The loop ends quietly on timeout, leaving
        // the assertions below to report.
        for (int i = 0; i < 1000 && (read(reverseStore).contains("old_") || read(smoothStore).contains("old_")
                || oldReverse.exists() || oldSmooth.exists() || BlendFilter.INSTANCE.getCachedEntries().size() != 1); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(oldReverse.exists());
        assertTrue(sharedReverse.exists());
        assertTrue(usedReverse.exists());
        String reverseInfo = read(reverseStore);
        assertFalse(reverseInfo, reverseInfo.contains("old_reverse"));
        // The shared copy loses owner a but keeps b, so its file stays on disk.
        assertTrue(reverseInfo, reverseInfo.contains("\"owners\":[\"/drafts/b\"]"));
        assertFalse(oldSmooth.exists());
        assertTrue(usedSmooth.exists());
        String smoothInfo = read(smoothStore);
        assertFalse(smoothInfo, smoothInfo.contains("old_smooth"));
        // Exactly one blend cache entry remains, the same condition the poll waited for.
        assertEquals(1, BlendFilter.INSTANCE.getCachedEntries().size());
    }
}
